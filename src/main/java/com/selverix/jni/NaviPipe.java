/*
 * Holds the integer request and notification kinds that name operations for news, weather, XM,
 * payment and Baidu music, and a single shared instance that passes request, response and push
 * strings to one registered INaviPipeListener. Callers get the instance through getInstance, give
 * it a Context through init and register a listener. The private setReq, setRes and setPush
 * methods then hand each string to that listener. Any string passed while no listener is set is
 * dropped without error.
 */
package com.selverix.jni;

import android.content.Context;

import com.lantario.itface.INaviPipeListener;
import com.selverix.domain.PipeData;

import java.util.ArrayList;
import java.util.List;

/**
 * jni NaviPipe 通信类
 */
public class NaviPipe {
    /**
     * Log tag string for this class.
     */
    private static final String TAG = "NaviPipe";

    //region CPPPIPELINKIMP
    public static final int NIF_ROUTER_REQ_KIND_NEWS_CancelRequest = 0;
    /**
     * News kinds take values 0 to 5 here. More news kinds appear further down with values 45, 46,
     * 48, 49 and 65, so a kind's group is read from its name, not from its range.
     */
    public static final int NIF_ROUTER_REQ_KIND_NEWS_GetNewsChannels = 1;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_RequestNews = 2;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_GetImage = 3;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_SetLog = 4;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_SetConnectTimeout = 5;



    /**
     * Weather kinds continue from the news block at 6 to 10. The hot-city, search-city and
     * current-city kinds are declared later as 43, 44 and 47.
     */
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_CancelRequest = 6;
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_GetCitys = 7;
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_RequestWeather = 8;
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_SetLog = 9;
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_SetConnectTimeout = 10;
    
    /**
     * XM kinds start at 11 and run without gaps through 42, covering catalogue queries, track
     * playback from 16 and live radio from 24. Each value must stay unique across every group,
     * because a kind is only a plain int.
     */
    public static final int NIF_ROUTER_REQ_KIND_XM_CancelRequest = 11;
    public static final int NIF_ROUTER_REQ_KIND_XM_GetCategoriesList = 12;
    public static final int NIF_ROUTER_REQ_KIND_XM_GetTagList = 13;
    public static final int NIF_ROUTER_REQ_KIND_XM_GetAlbumsList = 14;
    public static final int NIF_ROUTER_REQ_KIND_XM_GetAlbumsBrowse = 15;
    //TrackPlay
    public static final int NIF_ROUTER_REQ_KIND_XM_TrackPlay = 16;
    public static final int NIF_ROUTER_REQ_KIND_XM_PauseTrackPlay = 17;
    public static final int NIF_ROUTER_REQ_KIND_XM_ResumeTrackPlay = 18;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayNextTrack = 19;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayPrevTrack = 20;
    public static final int NIF_ROUTER_REQ_KIND_XM_SetTrackPlayMode = 21;
    public static final int NIF_ROUTER_REQ_KIND_XM_SeekToTime = 22;
    public static final int NIF_ROUTER_REQ_KIND_XM_CurrentTrack = 23;
    //Live
    public static final int NIF_ROUTER_REQ_KIND_XM_GetLiveProvince        = 24;
    /**
     * The player-state queries take 50 and 51, which sit just before the notification block that
     * starts at 0x3C (60).
     */
    public static final int NIF_ROUTER_REQ_KIND_XM_GetLiveCity            = 25;
    public static final int NIF_ROUTER_REQ_KIND_XM_GetLiveRadioOfCity     = 26;
    public static final int NIF_ROUTER_REQ_KIND_XM_RadioPlay              = 27;
    public static final int NIF_ROUTER_REQ_KIND_XM_PauseRadioPlay         = 28;
    public static final int NIF_ROUTER_REQ_KIND_XM_ResumeRadioPlay        = 29;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayNextRadio          = 30;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayPrevRadion         = 31;
    public static final int NIF_ROUTER_REQ_KIND_XM_CurrentRadio           = 32;

    public static final int NIF_ROUTER_REQ_KIND_XM_GetRankList            = 33;
    public static final int NIF_ROUTER_REQ_KIND_XM_GetRankAlbum           = 34;
    public static final int NIF_ROUTER_REQ_KIND_XM_SearchAlbums           = 35;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayHistory            = 36;
    public static final int NIF_ROUTER_REQ_KIND_XM_SearchVoice            = 37;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayOrList             = 38;
    public static final int NIF_ROUTER_REQ_KIND_XM_StopTrackPlay          = 39;
    public static final int NIF_ROUTER_REQ_KIND_XM_StopLivePlay           = 40;
    public static final int NIF_ROUTER_REQ_KIND_XM_FastForword            = 41;
    public static final int NIF_ROUTER_REQ_KIND_XM_FastBackword           = 42;
    //NIF_ROUTER_REQ_KIND_WEATHER_
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_RequestHotCitys         = 43;
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_RequestSearchCitys      = 44;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_PlayVoice                  = 45;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_StopVoice                  = 46;
    public static final int NIF_ROUTER_REQ_KIND_WEATHER_GetCurrentCity          = 47;

    public static final int NIF_ROUTER_REQ_KIND_NEWS_PauseVoice                  = 48;
    public static final int NIF_ROUTER_REQ_KIND_NEWS_ResumeVoice                 = 49;

    public static final int NIF_ROUTER_REQ_KIND_XM_RadioPlayerState                 = 50;
    public static final int NIF_ROUTER_REQ_KIND_XM_TrackPlayerState                 = 51;

    /**
     * Payment kinds are written as 300 plus an offset, giving 300, 301, 302 and 304. That keeps
     * them apart from the Baidu block in the 100s and the lower blocks.
     */
    public static final int NIF_ROUTER_REQ_KIND_Tmcpay_SetPayInfo                 = 300+  0;
    public static final int NIF_ROUTER_REQ_KIND_Tmcpay_RequestAuthcode                 = 300+  1;
    public static final int NIF_ROUTER_REQ_KIND_Tmcpay_GetSupport                 = 300+  2;
    public static final int NIF_ROUTER_REQ_KIND_Tmcpay_ExpireDate                 = 300+  4;

    /**
     * Baidu request kinds are 100 plus an offset from 0 to 26. They are not declared in value
     * order (101 comes before 100), so find a code by its value and not by its position.
     */
    public static final int NIF_ROUTER_REQ_KIND_Baidu_SetCarId                         = 100+1;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_CancelRequest                    = 100+0;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_SearchMusicAsync                 = 100+3;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetFreshMusicListAsync           = 100+2;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetPlayListTag                   = 100+4;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetPlayList                      = 100+5;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetsongList                      = 100+6;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetTopListAsync                  = 100+7;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetListSong                      = 100+8;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetTagListAsync                  = 100+9;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetTagSongList                   = 100+10;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetSingerList                    = 100+11;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetSingerSongList                = 100+12;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetMusicInfo                     = 100+13;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_PlayItem                         = 100+14;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_StopMusic                        = 100+15;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_Seek                             = 100+16;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_PausePlay                        = 100+17;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_ResumePlay                       = 100+18;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_PlayNextImp                      = 100+19;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_PlayPreviousImp                  = 100+20;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_Status                           = 100+21;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_Position                         = 100+22;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_GetMusicPackageInfo              = 100+23;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_RequestFressCnt                  = 100+24;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_CheckFunction                    = 100+25;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_RequestSongList                  = 100+26;

    /**
     * Baidu playback events use 170, 171 and 172. These sit above the request codes, which end at
     * 126, so the two cannot collide.
     */
    public static final int NIF_ROUTER_REQ_KIND_Baidu_positionNotify                   = 100+70;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_OnPlaySuccess                    = 100+71;
    public static final int NIF_ROUTER_REQ_KIND_Baidu_OnPlayFail                       = 100+72;

    /**
     * Its value is -0x70000001, which is negative. Every other kind here is zero or positive, so
     * it cannot match any of them.
     */
    public static final int NIF_ROUTER_REQ_KIND_XM_null                   = -0x70000001;
    /**
     * Base of the XM notification kinds. The kinds after it add offsets to 0x3C (60), giving 61,
     * 62, 63, 64, 66 and 67. Changing this base moves all of them.
     */
    public static final int NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify     = 0x3C;
    public static final int NIF_ROUTER_REQ_KIND_XM_StartPlayTrackNotify   = NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify+0x01;
    public static final int NIF_ROUTER_REQ_KIND_XM_EndPlayTrackNotify     = NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify+0x02;
    public static final int NIF_ROUTER_REQ_KIND_XM_RadioProcessNotify     = NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify+0x03;
    public static final int NIF_ROUTER_REQ_KIND_XM_StartPlayRadioNotify   = NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify+0x04;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayOnFailedCallback   = NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify+0x06;
    public static final int NIF_ROUTER_REQ_KIND_XM_PlayRadioOnFailedCallback   = NIF_ROUTER_REQ_KIND_XM_TrackProcessNotify+0x07;

    /**
     * Its value is 0x41 (65), which is base 0x3C plus 5. That is the one value the XM notification
     * offsets skip.
     */
    public static final int NIF_ROUTER_REQ_KIND_NEWS_PlayFinishNotify   = 0x00000041;


    //endregion
    private static final String mAppSecret = "YOUR_APP_SECRET";
    /**
     * Created lazily by getInstance and never reset in the code shown, so it lives for the rest of
     * the process.
     */
    private static NaviPipe mInstance = null;
    /**
     * Static, so every caller shares it. Each call to init replaces the value.
     */
    private static Context mContext = null;
    /**
     * Only one listener is kept at a time. The three forwarding methods read it, and while it is
     * null, nothing is forwarded.
     */
    private INaviPipeListener mINaviPipeListener;
    /**
     * Starts as an empty list.
     */
    private List<PipeData> mListPipeData = new ArrayList<>();
    /**
     * Starts as false.
     */
    private boolean mConnectStatus = false;
    /**
     * Event identifier with value 1.
     */
    public static final int EVT_NAVI_PIPE_REQ_DATE = 0x00000001;//请求数据

    /**
     * Synchronized, so two threads calling it at the same time cannot each create an object. The
     * first call builds the instance and every later call returns that same one.
     */
    public static synchronized NaviPipe getInstance() {
        if (null == mInstance) {
            mInstance = new NaviPipe();
        }
        return mInstance;
    }

    /**
     * Stores the given context in the static field without a null check. A later call overwrites
     * the earlier context.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Replaces any listener registered before. Passing null stops all forwarding, because each
     * forwarding method checks for null first.
     */
    public void registerNaviPipeListener(INaviPipeListener iNaviPipeListener) {
        this.mINaviPipeListener = iNaviPipeListener;
    }
    /**
     * Passes a request string to the listener's putReq. If no listener has been registered yet,
     * the string is lost, so register before requests are made.
     */
    private void setReq(String req){
        if(null!=mINaviPipeListener){
            mINaviPipeListener.putReq(req);
        }
    }
    /**
     * Same as setReq, but for responses through putRes. It does nothing when the listener is null.
     */
    private void setRes(String res){
        if(null!=mINaviPipeListener){
            mINaviPipeListener.putRes(res);
        }
    }
    /**
     * Passes push strings to putPush. Like the other two, it does nothing while the listener is
     * null.
     */
    private void setPush(String push){
        if(null!=mINaviPipeListener){
            mINaviPipeListener.putPush(push);
        }
    }
    /**
     * Has an empty body, so a call has no effect.
     */
    public void testFun(){

    }
}
