/*
 * Drives the photo screens under Robolectric against StubServer. Each test seeds rows in a table
 * and opens a screen with a JSON "pics" extra that names the record type and its keys. It then
 * idles the main looper until the server's answer shows, clicks through add, delete or edit, and
 * checks both the rows the server now holds and the views. A new photo comes from pickPhoto, which
 * answers the gallery request with a small cache file. The screen uploads that file and registers
 * a row whose URL must equal uploadedUrl, the last file the server stored.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.project.ProjectPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc72Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc74Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.sjtl.SjtlPicsDc76Act;
import com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit.PCReturnVisitPicsActivity;
import com.neusoft.si.fp.chongqing.sjcj.ui.returnvisit.PFReturnVisitPicsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer;

/** Each photo screen lists what the stand-in server holds for its record, registers a new photo, and deletes where it can. */
public class PicsScreensTest extends PicsTestBase {

    /**
     * Pairs alternating key and value arguments into a map, so row("a", 1, "b", 2) gives {a=1,
     * b=2}. An odd argument count throws ArrayIndexOutOfBoundsException on the last key, and a
     * repeated key keeps its later value.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no view with that id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Casts the adapter item to FileInfo, so tests call it only on positions that hold a photo.
     */
    private static String urlAt(GridView grid, int position) {
        return ((FileInfo) grid.getAdapter().getItem(position)).url;
    }

    @Test
    public void familySlotsWithdrawOnlyTheCollectorsPhotoAndTakeANewOne() throws Exception {
        // The two ac71 rows share aac001 and aar040. The checks below tie the bac715 1 row, whose
        // bac729 is ACCOUNT, to the txtHz slot, and the bac715 2 row, whose bac729 is another
        // number, to txtSn.
        StubServer.add("ac71", row("aac001", "100", "aar040", "200", "bac071", 5001, "bac715", 1, "bac713", "http://photo-api.example:32301/ywgz/files/hz.jpg",
                "bac728", "2", "bac723", "0", "bac724", "0", "bac725", "0", "bac729", ACCOUNT));
        StubServer.add("ac71", row("aac001", "100", "aar040", "200", "bac071", 5002, "bac715", 2, "bac713", "http://photo-api.example:32301/ywgz/files/sn.jpg",
                "bac728", "0", "bac726", "02", "bac729", "13800000002"));
        PovertyPicManagerAct a = open(PovertyPicManagerAct.class, "{\"type\":\"Ac71\",\"aac001\":\"100\",\"aar040\":\"200\"}");
        // The list answer arrives on the main looper, so the state texts are only set once await
        // has idled it.
        await(() -> "(正在审核中)(乡级审核)".equals(text(a, R.id.txtHzState)));
        assertEquals("(审核未通过)(照片不清晰)", text(a, R.id.txtSnState));

        // another collector's photo stays
        a.findViewById(R.id.txtSn).performClick();
        // A photo whose bac729 is not the signed-in account only raises this toast; no
        // confirmation dialog opens, and no row is removed.
        assertEquals("只允许采集者本人删除", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // the binding takes one click per frame

        // the user's own photo under review is withdrawn after the confirmation
        a.findViewById(R.id.txtHz).performClick();
        // The delete is sent only after the confirmation button in the dialog is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        // Waits for the server row to go and for the slot's state text to clear. The row that
        // survives is the other collector's 5002.
        await(() -> rows("ac71").size() == 1 && "".equals(text(a, R.id.txtHzState)));
        assertEquals(5002, rows("ac71").get(0).get("bac071"));

        // the empty slot takes a new photo, registered for the user and shown as under review
        a.findViewById(R.id.txtHz).performClick();
        pickPhoto(a);
        await(() -> rows("ac71").size() == 2 && "(正在审核中)(乡级审核)".equals(text(a, R.id.txtHzState)));
        Map<String, Object> added = rows("ac71").get(1);
        assertEquals(uploadedUrl(), added.get("bac713"));
        // The screen sends bac715 as the string "1", while the seeded rows held an int, and
        // assertEquals tells the two types apart.
        assertEquals("1", added.get("bac715"));
        assertEquals(ACCOUNT, added.get("bac729"));
    }

    @Test
    public void returnVisitPhotoIsFiledUnderTheVisitAndComesBack() throws Exception {
        // Ac53 type, record R1 and visit V1. No rows are seeded, so the screen starts with no
        // photos.
        String pics = "{\"type\":\"Ac53\",\"bac053\":\"R1\",\"bac051\":\"V1\"}";
        PFReturnVisitPicsActivity a = open(PFReturnVisitPicsActivity.class, pics);
        GridView grid = a.findViewById(R.id.gridview);
        // The screen shows a loading dialog while it asks the server, and its closing marks the
        // answer as handled. With no photos the grid has one cell, and clicking it starts the
        // pick.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        pickPhoto(a);
        await(() -> grid.getAdapter().getCount() == 2);
        List<Map<String, Object>> ac53 = rows("ac53");
        assertEquals(1, ac53.size());
        assertEquals("V1", ac53.get(0).get("bac051"));
        assertEquals(uploadedUrl(), ac53.get(0).get("bac150"));

        // A second instance of the screen reads the same rows back. The uploaded photo sits at
        // position 0, ahead of the add cell.
        GridView again = open(PFReturnVisitPicsActivity.class, pics).findViewById(R.id.gridview);
        await(() -> again.getAdapter().getCount() == 2);
        assertEquals(uploadedUrl(), urlAt(again, 0));
    }

    @Test
    public void villageRecordShowsItsStoredPhotosAndTheAddCellOpensThePicker() throws Exception {
        String stored = "http://gateway.example:32301/ywgz/files/ac46.jpg";
        StubServer.add("ac46", row("bac041", 8, "aar008", "500101", "bac110", stored));
        SjtlPicsAct a = open(SjtlPicsAct.class, "{\"type\":\"AC46\",\"bac046\":7,\"bac041\":8,\"aar008\":\"500101\"}");
        GridView grid = a.findViewById(R.id.gridview);
        // Two cells: the one stored photo and the add cell after it.
        await(() -> grid.getAdapter().getCount() == 2);
        assertEquals(stored, urlAt(grid, 0));

        // no item listener on this grid: the adapter's add cell opens the photo popup itself
        grid.performItemClick(null, 1, 1);
        pickPhoto(a);
        await(() -> grid.getAdapter().getCount() == 3);
        // The new row is appended after the seeded one. In the grid the photo takes position 1,
        // which moves the add cell to 2.
        assertEquals(uploadedUrl(), rows("ac46").get(1).get("bac110"));
        assertEquals(uploadedUrl(), urlAt(grid, 1));
    }

    @Test
    public void helperGridsGrowToTheirPhotosAndFileNewOnesUnderTheirType() throws Exception {
        // All four rows carry dar003 "01", and the checks expect them in the grid under layout1. A
        // row with "02" belongs to the grid under layout2.
        for (int i = 0; i < 4; i++) {
            StubServer.add("ac42", row("aac001", 1, "aar040", "2", "dar003", "01", "dar002", "http://sync.example:32301/ywgz/files/" + i + ".jpg"));
        }
        PovertyHelperPicsAct a = open(PovertyHelperPicsAct.class, "{\"type\":\"AC42\",\"aac001\":1,\"aar040\":\"2\"}");
        GridView grid1 = a.findViewById(R.id.layout1).findViewById(R.id.gridview);
        GridView grid2 = a.findViewById(R.id.layout2).findViewById(R.id.gridview);
        // Five cells: the four photos plus the add cell.
        await(() -> grid1.getAdapter().getCount() == 5);
        View cell = grid1.getAdapter().getView(0, null, grid1);
        // MeasureSpec value 0 is UNSPECIFIED with size 0, so the cell takes its natural height.
        // The grid height is then expected to be two cell heights plus one vertical spacing
        // between the rows; a 100 px cell with 10 px spacing would give 210.
        cell.measure(0, 0);
        assertTrue(cell.getMeasuredHeight() > 0);
        // four photos and the add cell: two rows of three
        assertEquals(2 * cell.getMeasuredHeight() + grid1.getVerticalSpacing(), grid1.getLayoutParams().height);

        // The second grid has no photos, so position 0 is its add cell.
        grid2.performItemClick(null, 0, 0);
        pickPhoto(a);
        await(() -> grid2.getAdapter().getCount() == 2);
        // Index 4 is the row appended after the four seeded ones. It is filed with dar003 "02"
        // because it came from the second grid.
        Map<String, Object> added = rows("ac42").get(4);
        assertEquals("02", added.get("dar003"));
        assertEquals(uploadedUrl(), added.get("dar002"));
    }

    @Test
    public void projectEditToggleShowsDeleteMarksAndReadOnlyHasNoAddCell() throws Exception {
        StubServer.add("cr71", row("acr010", 5, "bcr711", "6", "bcr712", "http://app-server.example:32301/ywgz/files/p.jpg"));
        // isreadonly is passed as a string. With "false" the screen keeps the add cell and offers
        // the edit toggle.
        ProjectPicsAct a = open(ProjectPicsAct.class, "{\"type\":\"CR71\",\"acr010\":5,\"bcr711\":\"6\",\"isreadonly\":\"false\"}");
        GridView grid = a.findViewById(R.id.gridview);
        await(() -> grid.getAdapter().getCount() == 2);
        // The toggle is the rightT view in the action bar's custom view. It is looked up again
        // after the click, and its text switches between the two labels.
        TextView edit = a.getActionBar().getCustomView().findViewById(R.id.rightT);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        edit = a.getActionBar().getCustomView().findViewById(R.id.rightT);
        assertEquals("完成", edit.getText().toString());
        // A fresh getView for the photo shows pics_mark while in edit mode, and GONE after the
        // second click.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.pics_mark).getVisibility());
        edit.performClick();
        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.pics_mark).getVisibility());

        ListAdapter readOnly = open(ProjectPicsAct.class, "{\"type\":\"CR71\",\"acr010\":5,\"bcr711\":\"6\",\"isreadonly\":\"true\"}")
                .<GridView>findViewById(R.id.gridview).getAdapter();
        // In read-only mode the count is 1: the one photo and no add cell.
        await(() -> readOnly.getCount() == 1);
        assertEquals("http://app-server.example:32301/ywgz/files/p.jpg", ((FileInfo) readOnly.getItem(0)).url);
    }

    @Test
    public void aBadPicsExtraShowsTheErrorAndCloses() {
        // Thirteen photo screens, each opened with a null "pics" extra.
        Class<?>[] screens = {PovertyPicManagerAct.class, SimplePicManagerAct.class, PovertyFamilyPicsAct.class, PovertyFamilyPicsAct2.class,
                PovertyFamilyPicsAct3.class, PovertyHelperPicsAct.class, ProjectPicsAct.class, SjtlPicsAct.class, SjtlPicsDc72Act.class,
                SjtlPicsDc74Act.class, SjtlPicsDc76Act.class, PCReturnVisitPicsActivity.class, PFReturnVisitPicsActivity.class};
        for (Class<?> screen : screens) {
            // Clears the toasts so the check reads the toast from this screen, not the one before
            // it.
            ShadowToast.reset();
            Activity a = open(screen.asSubclass(Activity.class), null);
            // The screen name is the assertion message, so a failure names the screen that did not
            // finish.
            assertTrue(screen.getSimpleName(), a.isFinishing());
            assertEquals("数据出错，请重试！", ShadowToast.getTextOfLatestToast());
        }
    }
}
