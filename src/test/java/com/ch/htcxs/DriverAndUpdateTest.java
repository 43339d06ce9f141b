/*
 * Covers three things: a driver's add, edit and delete round trip; the add form's empty-field
 * checks; and the version check reached from the main screen's third tab. Each driver form is
 * opened from DriverActivity and finishes on submit, and the list is then paused and resumed so
 * that it reloads. The update tests shape what the package manager reports for the installed app
 * and for the downloaded archive, tap the version row, and inspect the toast or the intent it
 * produces.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static com.ch.htcxs.Backend.type;
import static com.ch.htcxs.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ch.htcxs.activitys.myActivitys.DriverActivity;
import com.ch.htcxs.activitys.myActivitys.DriverAddActivity;
import com.ch.htcxs.activitys.myActivitys.DriverUpdateActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DriverAndUpdateTest {

    /**
     * Returns -1 until an adapter is set, so a wait for 0 rows cannot pass before the first load.
     */
    private static int rows(DriverActivity drivers) {
        RecyclerView list = drivers.findViewById(R.id.rv_main);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void addEditAndDeleteDriver() throws Exception {
        Backend.login("13600001111");
        ActivityController<DriverActivity> controller = Robolectric.buildActivity(DriverActivity.class).setup();
        DriverActivity drivers = controller.get();
        // A new phone number means a new account with no drivers yet.
        await(() -> rows(drivers) == 0);

        tap(drivers.findViewById(R.id.addImg));
        DriverAddActivity add = next(drivers, DriverAddActivity.class);
        type(add, R.id.nameET, "王五");
        type(add, R.id.phoneET, "13611112222");
        type(add, R.id.sfzET, "330100199001011234");
        tap(add.findViewById(R.id.submitTV));
        await(add::isFinishing);
        // After the add form closes, pause then resume is what prompts the list screen to show the
        // added driver.
        controller.pause().resume();
        await(() -> rows(drivers) == 1);

        RecyclerView list = drivers.findViewById(R.id.rv_main);
        // Without a measure and a layout in a fixed 320×400 box the RecyclerView has no children,
        // and findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV));
        DriverUpdateActivity edit = next(drivers, DriverUpdateActivity.class);
        assertEquals("王五", ((EditText) edit.findViewById(R.id.nameET)).getText().toString());
        type(edit, R.id.nameET, "王小五");
        tap(edit.findViewById(R.id.submitTV));
        await(edit::isFinishing);
        controller.pause().resume();
        await(() -> rows(drivers) == 1);
        // Laid out again so that the holder at position 0 is rebound to the reloaded data.
        list.layout(0, 0, 320, 400);
        // Waits for both the holder and the new name, because the rebind happens only after the
        // reply arrives.
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV)).getText().toString().contains("王小五"));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV));
        DriverUpdateActivity delete = next(drivers, DriverUpdateActivity.class);
        tap(delete.findViewById(R.id.removeTV));
        // Removing asks for confirmation in a dialog. Tapping its confirm view is what sends the
        // delete.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm_tv));
        await(delete::isFinishing);
        controller.pause().resume();
        await(() -> rows(drivers) == 0);
    }

    @Test
    public void addDriverChecksEmptyFields() {
        DriverAddActivity add = Robolectric.buildActivity(DriverAddActivity.class).setup().get();
        // No login is needed here. Each tap follows one more filled field, so the toast names the
        // first empty field in the order name, phone, ID number.
        tap(add.findViewById(R.id.submitTV));
        assertEquals("请填写姓名", toast());
        type(add, R.id.nameET, "王五");
        tap(add.findViewById(R.id.submitTV));
        assertEquals("请填写手机号", toast());
        type(add, R.id.phoneET, "13611112222");
        tap(add.findViewById(R.id.submitTV));
        assertEquals("请填写身份证", toast());
        // With the ID field still empty, the form must not close.
        assertTrue(!add.isFinishing());
    }

    /**
     * Opens the main screen on its third tab and discards the activity that the tap started, so
     * callers only see intents started afterwards.
     */
    private static MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab3TV));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        MainActivity main = myTab();
        File apk = new File(main.getExternalCacheDir(), "app-1.1.0.apk");
        // The installed app and the archive get the same signature bytes, so the two match if they
        // are compared.
        Signature signature = new Signature(new byte[]{1, 2, 3});
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo("com.ch.htcxs").signatures = new Signature[]{signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.ch.htcxs";
        archive.signatures = new Signature[]{signature};
        // Archive info is registered at the exact path where the download is expected to land:
        // app-1.1.0.apk in the external cache.
        shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // An installer activity that accepts ACTION_VIEW with the package-archive type, so the
        // install intent resolves to a screen.
        IntentFilter installer = new IntentFilter(Intent.ACTION_VIEW);
        installer.addDataType("application/vnd.android.package-archive");
        ComponentName installerScreen = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(installerScreen);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(installerScreen, installer);

        tap(main.findViewById(R.id.versionLayout));
        // The download runs in the background, so the test waits until some activity has been
        // started.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.exists());
        assertTrue(install.getData().toString().endsWith("app-1.1.0.apk"));
    }

    @Test
    public void sameVersionIsTheLatest() {
        // Setting the installed versionName to 1.1.0, the same version the download test uses,
        // makes the check report that no update is needed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.ch.htcxs").versionName = "1.1.0";
        MainActivity main = myTab();
        tap(main.findViewById(R.id.versionLayout));
        await(() -> "您的版本为最新版本,不需要更新".equals(toast()));
    }
}
