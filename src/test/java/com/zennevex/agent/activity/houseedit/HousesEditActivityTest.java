package com.zennevex.agent.activity.houseedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennevex.agent.AppStart;
import com.zennevex.agent.R;
import com.zennevex.agent.activity.GaodeMapViewActivity;
import com.zennevex.agent.album.AlbumManager;
import com.zennevex.agent.album.bean.ImageItem;
import com.zennevex.agent.bean.AreaInfoBean;
import com.zennevex.agent.bean.Unit;
import com.zennevex.agent.bean.UnitPhoto;
import com.zennevex.agent.constant.AppConstants;
import com.zennevex.agent.dao.UnitRm;
import com.zennevex.agent.fragment.UnitListFragmentTest;
import com.zennevex.agent.manager.SessionManager;
import com.zennevex.agent.model.AreaInfoModel;
import com.zennevex.agent.presenter.AreaView;
import com.zennevex.agent.manager.UnitManager;
import com.zennevex.agent.retrofit.ApiManager;
import com.zennevex.agent.ui.compress.PhotoCompressor;
import com.zennevex.agent.ui.scheduler.RxSchedulerProvider;
import com.zennevex.agent.util.ErrorMessages;
import com.zennevex.agent.utils.UnitSyncConverter;
import com.zennevex.backend.Accounts;
import com.zennevex.backend.BackendServer;
import com.zennevex.backend.NumericAddressesOnly;

import io.realm.Realm;
import io.swagger.client.model.NewCommunity;
import io.swagger.client.model.UnitDetailChooseItem;
import io.swagger.client.model.UnitDetailReturnItem;
import io.swagger.client.model.UnitForSync;

import java.io.File;
import java.net.URL;
import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14 and 15: create a unit with photos from the units tab (album, map, editor, OSS + POST), and edit one (PUT). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressesOnly.class)
public class HousesEditActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.startForApp();
    }

    @Test
    public void createUnitWithPhotosFromTheMapsNearbyCommunity() throws Exception {
        Accounts.registerAndLogin("13912000014", "secret1");
        NewCommunity lake = new NewCommunity();
        lake.setName("翠湖花园");
        lake.setLat(30.0);
        lake.setLng(120.0);
        ApiManager.getInstance().getCommunityApi().addCommunity(lake).toBlocking().first();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.001);
        here.setLongitude(120.001);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        File photo = new File(app.getCacheDir(), "room.jpg"), hall = new File(app.getCacheDir(), "hall.jpg"), kitchen = new File(app.getCacheDir(), "kitchen.jpg");
        for (File f : new File[]{photo, hall, kitchen}) ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", f);

        AppStart start = new AppStart();
        Activity main = start.launch();
        ArrayList<View> create = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(create, main.getString(R.string.create_unit), View.FIND_VIEWS_WITH_TEXT);
        ((View) create.get(0).getParent()).performClick();
        start.step("click:rl_create_photo");
        pickAndSave(start, photo, hall);
        Accounts.<View>await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bt_positive)).performClick();
        UnitRm saved = Accounts.await(() -> {
            for (UnitRm rm : Realm.getDefaultInstance().where(UnitRm.class).equalTo("agentId", SessionManager.getAgentId()).findAll())
                if (!rm.get_id().startsWith("local")) return rm;
            return null;
        });
        Unit unit = UnitSyncConverter.toUnit(saved);
        assertEquals("翠湖花园", unit.getCommonProperty().getUnitCommonForVisitor().getCommuName());
        String key = unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos().get(0).getUrl();
        URL stored = new URL(System.getProperty("agent.oss.url") + "/" + SessionManager.getAgentId() + "/" + key);
        assertTrue(stored.openStream().readAllBytes().length > 0);

        // A second unit, made right after (this save shows no sync guide), starts with no photo selected and keeps only its own.
        start.step("click:rl_main_create");
        start.step("click:rl_create_photo");
        assertTrue(AlbumManager.selectedImages.isEmpty());
        pickAndSave(start, kitchen);
        UnitRm second = Accounts.await(() -> {
            for (UnitRm rm : Realm.getDefaultInstance().where(UnitRm.class).equalTo("agentId", SessionManager.getAgentId()).findAll())
                if (!rm.get_id().startsWith("local") && !rm.get_id().equals(saved.get_id())) return rm;
            return null;
        });
        assertEquals(1, UnitSyncConverter.toUnit(second).getOwnedProperty().getUnitOwnedForVisitor().getPhotos().size());
        assertEquals(2, UnitSyncConverter.toUnit(UnitManager.getInstance().getUnitRmById(saved.get_id())).getOwnedProperty().getUnitOwnedForVisitor().getPhotos().size());
    }

    /** Picks the photos in the open album, takes the map's first nearby community and saves the editor. */
    private static void pickAndSave(AppStart start, File... photos) throws Exception {
        pick(start, photos);
        start.step("click:unit_edit_tv_save");
    }

    /** Picks the photos in the open album and takes the map's first nearby community: the editor opens. */
    private static void pick(AppStart start, File... photos) throws Exception {
        for (File f : photos) {
            ImageItem picked = new ImageItem(AlbumManager.getInstance().getBitmapCache());
            picked.setImagePath(f.getPath());
            AlbumManager.addToSelected(picked);
        }
        start.step("click:album_tv_right_btn");
        start.settle(1000);
        ListView nearby = Accounts.await(() -> start.current() instanceof GaodeMapViewActivity && ((ListView) start.current().findViewById(R.id.lv_nearby)).getCount() > 0
                ? (ListView) start.current().findViewById(R.id.lv_nearby) : null);
        nearby.performItemClick(nearby.getChildAt(0), 0, 0);
        start.settle(1000);
    }

    /** 添加标签 in the photo viewer: the panel's first label names the photo 客厅, in the viewer and under the photo on the edit screen. */
    @Test
    public void photoTaggedWithTheFirstLabelIsNamedForIt() throws Exception {
        Accounts.registerAndLogin("13912000017", "secret1");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tagged.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AppStart start = new AppStart();
        start.launch();
        start.step("loc:22.5405,114.0552");
        start.step("click:rl_main_create");
        start.step("click:rl_create_photo");
        pick(start, photo);
        start.step("item:rcv_photo=1"); // row 0 adds photos
        start.step("click:tv_tag_1");
        assertEquals("客厅", ((TextView) start.current().findViewById(R.id.tv_add_lsabel)).getText().toString());
        start.step("click:tv_left_btn");
        start.settle(500);
        assertTrue(start.current() instanceof HousesEditActivity);
        assertNotNull(AppStart.findText(start.current().findViewById(R.id.rcv_photo), "客厅"));
    }

    /** In the album a tapped photo shows in the count, a volume key leaves the picks as they are, and the left button drops them. */
    @Test
    public void albumCountsATappedPhotoAndKeepsItOnAVolumeKey() throws Exception {
        Accounts.registerAndLogin("13912000018", "secret1");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "counted.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        AppStart start = new AppStart();
        start.launch();
        start.step("media:" + photo.getPath());
        start.step("click:rl_main_create");
        start.step("click:rl_create_photo");
        start.step("click:fl_chooseLayout");
        assertEquals("1", ((TextView) start.current().findViewById(R.id.tv_select_num)).getText().toString());
        start.current().onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, AlbumManager.selectedImages.size());
        start.step("click:album_tv_left_btn");
        assertTrue(AlbumManager.selectedImages.isEmpty());
    }

    /** The edit screen of a saved unit, opened as the unit's 修改资料 opens it. */
    private static HousesEditActivity editScreen(Unit unit) {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), HousesEditActivity.class)
                .putExtra("fromActivity", "SharePicActivity").putExtra("unit", unit).putExtra("photos", unit.getOwnedProperty().getUnitOwnedForVisitor().getPhotos());
        return Robolectric.buildActivity(HousesEditActivity.class, edit).setup().get();
    }

    @Test
    public void editSwitchesTheUnitToRentAndPutsItToTheServer() throws Exception {
        Accounts.registerAndLogin("13912000015", "secret1");
        Unit unit = UnitListFragmentTest.save("望山小区", 2);
        HousesEditActivity activity = editScreen(unit);
        ((RadioButton) activity.findViewById(R.id.activity_house_edit_rb_rent)).setChecked(true);
        activity.findViewById(R.id.unit_edit_tv_save).performClick();
        UnitForSync onServer = Accounts.await(() -> {
            for (UnitForSync u : ApiManager.getInstance().getAgentApi().syncdata(null, null, null).toBlocking().first().getMessage().getData().getUnits())
                if (u.getId().equals(unit.get_id()) && Integer.valueOf(1).equals(u.getUnitType())) return u;
            return null;
        });
        assertEquals(unit.getCommonProperty().getUnitCommonForVisitor().getCommunityId(), onServer.getCommunityId());
        UnitRm stored = Accounts.await(() -> {
            UnitRm rm = UnitManager.getInstance().getUnitRmById(unit.get_id());
            return rm != null && rm.getLocalState() == 0 ? rm : null;
        });
        assertEquals(Integer.valueOf(1), stored.getUnitType());
    }

    /** 房屋详情 on the edit screen: a chip and a field chosen there are stored with the unit, each under its section. */
    @Test
    public void additionInfoChosenOnTheEditScreenIsStoredWithTheUnit() throws Exception {
        Accounts.registerAndLogin("13912000016", "secret1");
        Unit unit = UnitListFragmentTest.save("望山小区", 2);
        HousesEditActivity activity = editScreen(unit);
        Accounts.await(() -> SessionManager.getUnitDetailConfigVersion() > 0 ? true : null); // UnitDetailModel stores the version as it hands the config to the editor
        activity.findViewById(R.id.layout_addition_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.findText(sheet, "满五年").performClick();
        AppStart.findText(sheet, "欠贷").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the opened field laid out, then a tap into it
        EditText owed = sheet.findViewById(R.id.edit_text);
        owed.requestFocusFromTouch();
        owed.setText("120");
        sheet.findViewById(R.id.tv_addition_complete).performClick();
        activity.findViewById(R.id.unit_edit_tv_save).performClick();
        Unit stored = Accounts.await(() -> {
            UnitRm rm = UnitManager.getInstance().getUnitRmById(unit.get_id());
            return rm != null && rm.getLocalState() == 0 && !rm.getUnitDetailReq().isEmpty() ? UnitSyncConverter.toUnit(rm) : null;
        });
        List<String> chosen = new ArrayList<>();
        for (UnitDetailChooseItem item : stored.getUnitDetailReq()) chosen.add(item.getUuid() + "");
        for (UnitDetailReturnItem item : stored.getUnitDetailRsp()) chosen.add(item.getKey() + "=" + item.getValue());
        assertEquals(Arrays.asList("201", "301", "房产证=满五年", "业主欠贷=120"), chosen);
    }

    /** A picture the compressor can't read stays where the user keeps it, and the unit keeps its path to upload from. */
    @Test
    public void unreadablePictureStaysInTheGallery() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // decodes to null, as on a phone
        new File(AppConstants.CACHE_DIR).mkdirs(); // as MainActivity makes it
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        Files.write(picture.toPath(), "not a picture".getBytes());
        UnitPhoto photo = new UnitPhoto(null, picture.getPath(), null, 0);
        new PhotoCompressor(RuntimeEnvironment.getApplication(), new RxSchedulerProvider()).compressImages(new ArrayList<>(Arrays.asList(photo))).toBlocking().last();
        assertTrue(picture.exists());
        assertEquals(picture.getPath(), photo.getLocalPath());
    }

    /** The editor's community lookup: an error answer reaches the view as the server's message, not as a failed cast to the payload. */
    @Test
    public void unknownCommunityIsAnsweredWithTheServersMessage() throws Exception {
        String[] said = new String[1];
        new AreaInfoModel(RuntimeEnvironment.getApplication(), new AreaView() {
            @Override public void onMessage(String message) { said[0] = message; }
            @Override public void showMessage(String msg) { }
            @Override public void showAreaInfo(AreaInfoBean areaInfo) { said[0] = "found"; }
        }).getAreaInfo("no-such-community");
        assertEquals(ErrorMessages.getInstance().getMessage(404), Accounts.await(() -> said[0]));
    }
}
