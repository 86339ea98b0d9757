/*
 * Declares the Retrofit calls that insert and query picture records on the server, mostly as
 * insert/query pairs, plus a delete and two Zr14 calls. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Request beans become the body, replies
 * are converted into the listed result beans, and Call<Void> methods drop the body. Several
 * methods share an endpoint and differ only in bean types, so a server contract change on one path
 * touches all of them.
 */
package com.neusoft.si.fp.chongqing.sjcj.upload.net;

import com.neusoft.si.fp.chongqing.sjcj.upload.PicsCountryInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsCountryQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyDelBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyHelperBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean3;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean4;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertResultBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean3;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean3;
import com.neusoft.si.fp.chongqing.sjcj.upload.SimplePicsFamilyInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.ProjectPicsInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.ProjectPicsQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.ProjectPicsResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PCReturnVisitInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PCReturnVisitQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PCReturnVisitQueryResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PFReturnVisitInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PFReturnVisitQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.returnvisit.PFReturnVisitQueryResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.SjtlPicsInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.SjtlPicsQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.SjtlPicsResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.bzr014.QueryBzr014Response;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.bzr014.QueryBzr014ResponseSmall;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.SjtlPicsInsertDc72Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.SjtlPicsQueryDc72Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc72.SjtlPicsResDc72Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.SjtlPicsInsertDc74Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.SjtlPicsQueryDc74Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc74.SjtlPicsResDc74Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc76.SjtlPicsInsertDc76Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc76.SjtlPicsQueryDc76Bean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.sjtl.dc76.SjtlPicsResDc76Bean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and ignores
 * any path segment the base URL carries.
 */
public interface PicsSyncInterface {

    /**
     * Each Dc72, Dc74 and Dc76 pair has its own insert and query beans, and both calls of a pair
     * return the same result type, so callers read one response shape for both.
     */
    @POST("/ywgz/api/datacage/insertDc72")
    Call<SjtlPicsResDc72Bean> syncSjtlDc72Pics(@Body SjtlPicsInsertDc72Bean bean);

    @POST("/ywgz/api/datacage/queryDc72")
    Call<SjtlPicsResDc72Bean> querySjtlDc72Pics(@Body SjtlPicsQueryDc72Bean bean);

    @POST("/ywgz/api/datacage/insertDc74")
    Call<SjtlPicsResDc74Bean> syncSjtlDc74Pics(@Body SjtlPicsInsertDc74Bean bean);

    @POST("/ywgz/api/datacage/queryDc74")
    Call<SjtlPicsResDc74Bean> querySjtlDc74Pics(@Body SjtlPicsQueryDc74Bean bean);

    @POST("/ywgz/api/datacage/insertDc76")
    Call<SjtlPicsResDc76Bean> syncSjtlDc76Pics(@Body SjtlPicsInsertDc76Bean bean);

    @POST("/ywgz/api/datacage/queryDc76")
    Call<SjtlPicsResDc76Bean> querySjtlDc76Pics(@Body SjtlPicsQueryDc76Bean bean);

    /**
     * The insert returns no body, so success shows only in the HTTP status, while the query
     * returns the same result bean as the AC42 queries.
     */
    @POST("/ywgz/api/peasantHousehold/insertAC44")
    Call<Void> syncCountryPics(@Body PicsCountryInsertBean pic);

    @POST("/ywgz/api/peasantHousehold/queryAC44")
    Call<PovertyHelperQueryResBean> queryCountryPics(@Body PicsCountryQueryBean pic);

    /**
     * This and syncFamilyPics post to the same insert path with different body types, and the two
     * queries below share one query path; the helper query even reuses this insert bean as its
     * body, so the bean passed decides the JSON the server sees.
     */
    @POST("/ywgz/api/peasantHousehold/insertAC42")
    Call<Void> syncFamilyHelperPics(@Body PicsFamilyHelperBean pic);

    @POST("/ywgz/api/peasantHousehold/queryAC42")
    Call<PovertyHelperQueryResBean> queryFamilyHelperPics(@Body PicsFamilyHelperBean pic);

    @POST("/ywgz/api/peasantHousehold/insertAC42")
    Call<Void> syncFamilyPics(@Body PicsFamilyInsertBean pic);

    @POST("/ywgz/api/peasantHousehold/queryAC42")
    Call<PovertyHelperQueryResBean> queryFamilyPics(@Body PicsFamilyQueryBean pic);

    /**
     * Two overloads share this path; Java picks one by argument type, and only the Bean4 overload
     * returns a parsed result while the Bean2 one discards the reply.
     */
    @POST("/ywgz/api/peasantHousehold/insertAc71")
    Call<Void> syncFamilyPics2(@Body PicsFamilyInsertBean2 pics);

    @POST("/ywgz/api/peasantHousehold/insertAc71")
    Call<PicsFamilyInsertResultBean> syncFamilyPics2(@Body PicsFamilyInsertBean4 pics);

    /**
     * Deletion has its own path and, like the Void inserts, reports success only through the HTTP
     * status.
     */
    @POST("/ywgz/api/peasantHousehold/deleteAc71")
    Call<Void> delFamilyPics2(@Body PicsFamilyDelBean pics);

    @POST("/ywgz/api/peasantHousehold/queryAc71")
    Call<PovertyHelperQueryResBean2> queryFamilyPics2(@Body PicsFamilyQueryBean2 bean);

    @POST("/ywgz/api/peasantHousehold/insertAc75")
    Call<Void> syncFamilyPics3(@Body PicsFamilyInsertBean3 pic);

    @POST("/ywgz/api/peasantHousehold/queryAc75")
    Call<PovertyHelperQueryResBean3> queryFamilyPics3(@Body PicsFamilyQueryBean3 bean);

    /**
     * These project calls and the Sjtl calls further down post to the same CR71 insert and query
     * paths with separate request and result beans, so both bean families must fit one server
     * format.
     */
    @POST("/ywgz/api/projectinfo/insertCR71")
    Call<ProjectPicsResBean> syncProjectPics(@Body ProjectPicsInsertBean pic);

    @POST("/ywgz/api/projectinfo/queryCR71")
    Call<ProjectPicsResBean> queryProjectPics(@Body ProjectPicsQueryBean pic);

    /**
     * The AD53 insert and query both return the PC query result bean, as the Ac53 pair below does
     * with its PF bean, so an insert reply is read like a query reply.
     */
    @POST("/ywgz/api/villagevisit/insertAD53")
    Call<PCReturnVisitQueryResBean> syncPCPics(@Body PCReturnVisitInsertBean pic);

    @POST("/ywgz/api/villagevisit/queryAD53")
    Call<PCReturnVisitQueryResBean> queryPCPics(@Body PCReturnVisitQueryBean pic);

    @POST("/ywgz/api/poorFamilyVisit/insertAc53")
    Call<PFReturnVisitQueryResBean> syncPFPics(@Body PFReturnVisitInsertBean pic);

    @POST("/ywgz/api/poorFamilyVisit/queryAc53")
    Call<PFReturnVisitQueryResBean> queryPFPics(@Body PFReturnVisitQueryBean pic);

    @POST("/ywgz/api/projectinfo/insertCR71")
    Call<SjtlPicsResBean> syncSjtlPics(@Body SjtlPicsInsertBean bean);

    @POST("/ywgz/api/projectinfo/queryCR71")
    Call<SjtlPicsResBean> querySjtlPics(@Body SjtlPicsQueryBean bean);

    /**
     * The Zr14 query reuses the Ac71 query bean as its body, and the insert takes the simple
     * family insert bean and gets a smaller response type than the query.
     */
    @POST("/ywgz/api/OrganizationAct/queryZr14")
    Call<QueryBzr014Response> queryZr14(@Body PicsFamilyQueryBean2 bean);

    @POST("/ywgz/api/OrganizationAct/insertZr14")
    Call<QueryBzr014ResponseSmall> insertZr14(@Body SimplePicsFamilyInsertBean bean);
}
