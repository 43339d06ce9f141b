/*
 * Drives CashActivity's document status page and each document form it opens, under Robolectric
 * with native graphics. statusPage calls Backend.login with a phone, writes a 1200×800 blue JPEG
 * to the external DCIM folder, and waits until the first status label reads 未上传. fillForm then
 * opens one form from a row and picks that photo from the album list for each picture slot. It
 * then types into the text fields, picks each date, saves, and returns the status label's text.
 * The status page is paused and stopped while the form is in front and is started again after the
 * save, and the final checks rely on that restart.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.field;
import static com.ch.htcxs.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ch.htcxs.activitys.myActivitys.CashActivity;
import com.ch.htcxs.activitys.myActivitys.Cash_bdcActivity;
import com.ch.htcxs.activitys.myActivitys.Cash_clinfoActivity;
import com.ch.htcxs.activitys.myActivitys.Cash_jszActivity;
import com.ch.htcxs.activitys.myActivitys.Cash_sfzActivity;
import com.ch.htcxs.activitys.myActivitys.Cash_xlzActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashTest {

    /**
     * Status label ids of the five document rows. The new-user test expects each one to read 未上传
     * on a fresh account.
     */
    private static final int[] STATUS = {R.id.id_card_statusTV, R.id.school_qualifications_statusTV, R.id.driving_licence_statusTV, R.id.houses_statusTV, R.id.cars_statusTV};

    /**
     * Every label comparison in this class goes through this trimmed form, so whitespace around a
     * label's text never affects an equals check.
     */
    private static String text(Activity screen, int id) {
        return Backend.text(screen, id).trim();
    }

    private static ActivityController<CashActivity> statusPage(String phone) throws Exception {
        Backend.login(phone);
        // The single photo the album list offers first. mkdirs is needed because the DCIM folder
        // may not exist yet on the emulated storage.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/card.jpg");
        photo.getParentFile().mkdirs();
        // A large bitmap saved at JPEG quality 90, so the property test can check that the
        // uploaded file comes out smaller than this one.
        Bitmap card = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ActivityController<CashActivity> cash = Robolectric.buildActivity(CashActivity.class).setup();
        // setup() only starts the page's load. Waiting for 未上传 on the first label makes sure the
        // server reply has been applied before the caller taps a row.
        await(() -> text(cash.get(), R.id.id_card_statusTV).equals("未上传"));
        return cash;
    }

    /** Opens a form from the status page, picks the photo for each picture, fills it in, saves, and returns the status shown. */
    private static String fillForm(int row, Class<? extends Activity> kind, int[] pictures, String[] imageFields, int[] fields, int[] dates, int status) throws Exception {
        // The phone is derived from the row's resource id: row % 9000 lies in 0..8999, so the
        // suffix is always four digits from 1000 to 9999. For example, a remainder of 4321 gives
        // 13500005321.
        ActivityController<CashActivity> cash = statusPage("1350000" + (1000 + row % 9000));
        tap(cash.get().findViewById(row));
        Activity form = next(cash.get(), kind);
        // Stopping the status page while the form is in front means the later start().resume()
        // runs its lifecycle callbacks again, and the closing status check waits on that.
        cash.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pictures.length; i++) {
            tap(form.findViewById(pictures[i]));
            // Reads the form's private mPopWindow by reflection and taps its tv2 entry, which the
            // next line expects to open the image-selector album.
            tap(((PopupWindow) field(form, "mPopWindow")).getContentView().findViewById(R.id.tv2));
            ISListActivity album = next(form, ISListActivity.class);
            // The album's ListView is found by position, as the first child of its content frame.
            ListView list = (ListView) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
            tap(Backend.row(list, 0));
            // Robolectric does not pass a result from one activity back to another on its own, so
            // the album's result code and intent are delivered to the form by hand.
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
            String imageField = imageFields[i];
            // A slot counts as done once the form's image field holds a path under the test server
            // root, or once a toast says 上传成功 or starts with 请上传正确的. In either case the loop moves
            // on.
            await(() -> {
                try {
                    Object path = field(form, imageField);
                    String toast = Backend.toast();
                    return path != null && path.toString().startsWith(Backend.root()) || toast != null && (toast.equals("上传成功") || toast.startsWith("请上传正确的"));
                } catch (Exception e) {
                    // await takes a plain condition, so the checked reflection exception is
                    // rethrown as an AssertionError.
                    throw new AssertionError(e);
                }
            });
            // Clearing toasts stops the previous picture's toast from satisfying the next
            // picture's wait.
            org.robolectric.shadows.ShadowToast.reset();
        }
        for (int id : fields) {
            ((EditText) form.findViewById(id)).setText("值" + id % 100);
        }
        // Each date label opens a DatePickerDialog. updateDate takes a zero-based month, so (2028,
        // 5, 30) must show as 2028-06-30.
        for (int id : dates) {
            tap(form.findViewById(id));
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.getDatePicker().updateDate(2028, 5, 30);
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("2028-06-30", text(form, id));
        }
        tap(form.findViewById(R.id.saveTV));
        // Saving closes the form. Waiting for isFinishing ensures the submit finished before the
        // status page is brought back.
        await(form::isFinishing);
        cash.start().resume();
        // The label leaves 未上传 only after the restarted page reloads its statuses from the server.
        await(() -> !text(cash.get(), status).equals("未上传"));
        //a date left unpicked is sent as the record's empty date, not as the label's placeholder
        assertFalse(Backend.api("depositReductionPage").contains("暂无信息"));
        //the compressed picture stays in the app's own storage
        String[] shared = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        // null covers a public Pictures folder that was never created.
        assertTrue(shared == null || shared.length == 0);
        return text(cash.get(), status);
    }

    @Test
    public void newUserSeesEveryDocumentNotUploaded() throws Exception {
        CashActivity cash = statusPage("13500009999").get();
        for (int id : STATUS) {
            assertEquals("未上传", text(cash, id));
        }
    }

    @Test
    public void idCardIsUploadedAndSaved() throws Exception {
        Backend.root();
        String status = fillForm(R.id.identityLayout, Cash_sfzActivity.class, new int[]{R.id.cardImg1, R.id.cardImg2},
                new String[]{"face_image", "national_emblem_image"}, new int[]{R.id.nameET, R.id.sfzET}, new int[0], R.id.id_card_statusTV);
        assertEquals("审核中", status);
    }

    @Test
    public void drivingLicenceIsUploadedAndSaved() throws Exception {
        String status = fillForm(R.id.jszLayout, Cash_jszActivity.class, new int[]{R.id.cardImg1, R.id.cardImg2},
                new String[]{"main_image", "second_image"}, new int[]{R.id.nameET, R.id.jszET, R.id.levelET, R.id.fileNoET},
                new int[]{R.id.startDateTV, R.id.expiryDateTV}, R.id.driving_licence_statusTV);
        assertEquals("审核中", status);
    }

    @Test
    public void educationIsUploadedAndSaved() throws Exception {
        String status = fillForm(R.id.xlzLayout, Cash_xlzActivity.class, new int[]{R.id.cardImg1}, new String[]{"image"},
                new int[]{R.id.nameET, R.id.schoolET, R.id.study_statusET, R.id.levelET}, new int[]{R.id.selectDateTV}, R.id.school_qualifications_statusTV);
        assertEquals("审核中", status);
    }

    @Test
    public void propertyCertificateIsUploadedAndSaved() throws Exception {
        String status = fillForm(R.id.bdcLayout, Cash_bdcActivity.class, new int[]{R.id.cardImg1}, new String[]{"image"},
                new int[]{R.id.nameET, R.id.locationET, R.id.dyhET, R.id.mjET}, new int[]{R.id.selectDateTV}, R.id.houses_statusTV);
        assertEquals("审核中", status);
        // Takes the last record the in-process server kept under upload. Its file field is a URL
        // that the server serves.
        java.util.List<com.google.gson.JsonObject> uploads = Backend.server.store.kept.get("upload");
        String kept = uploads.get(uploads.size() - 1).get("file").getAsString();
        long picked = new File(Environment.getExternalStorageDirectory(), "DCIM/card.jpg").length();
        // Downloads the stored file and requires it to be smaller than the picked JPEG, so the app
        // must have re-encoded the photo before sending it.
        assertTrue(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(kept).build()).execute().body().bytes().length < picked);
    }

    @Test
    public void vehicleLicenceIsUploadedAndSaved() throws Exception {
        String status = fillForm(R.id.clinfoLayout, Cash_clinfoActivity.class, new int[]{R.id.cardImg1, R.id.cardImg2},
                new String[]{"main_image", "second_image"}, new int[]{R.id.plat_noET, R.id.ownerET, R.id.brand_modelET, R.id.vehicle_identification_numberET, R.id.engine_numberET},
                new int[]{R.id.registration_dateTV, R.id.issue_dateTV}, R.id.cars_statusTV);
        assertEquals("审核中", status);
    }
}
