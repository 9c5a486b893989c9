package tips;

import static support.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.messages.DownloadDbHelper;
import app.notify.DownloadFileObserver;
import base.BaseAppCompatActivity;
import whatsapp.scan.whatscan.bean.WhatsDeleteMediaBean;
import whatsapp.scan.whatscan.db.entity.DownloadFileEntity;
import whatsapp.scan.whatscan.ui.activity.image.ImagePreviewActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

@RunWith(RobolectricTestRunner.class)
public class ScanTipsFragmentTest {

    @After
    public void tearDown() {
        DownloadDbHelper.instance = null;
    }

    /** The download database's name and CREATE statement are hidden (""): it is kept in a file of its own, at version 1. */
    public static void openDownloadDatabase(Context context) {
        final File file = new File(context.getCacheDir(), "download-test.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.setVersion(1);
        db.close();
        DownloadDbHelper.instance = new DownloadDbHelper(new ContextWrapper(context) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public File getDatabasePath(String name) {
                return name.isEmpty() ? file : super.getDatabasePath(name);
            }
        });
    }

    /** A media file the app kept, in its folder of kept copies, as the download table's row gives it. */
    private static WhatsDeleteMediaBean keptImage(Context context, String name) throws Exception {
        File file = new File(DownloadFileObserver.getDownloadDir(context), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        DownloadFileEntity entity = DownloadFileEntity.createFromFile(file, "", DownloadFileEntity.FROM_DELETE);
        entity.fileType = DownloadFileEntity.FILE_TYPE_IMG;
        return WhatsDeleteMediaBean.fromEntity(entity);
    }

    /**
     * The media tab opens empty here (the download table's SQL is hidden); given the kept images that table
     * would list, a tap opens the image preview (request 1004); in select mode taps select, with the same tick a
     * rebind shows.
     */
    @Test
    public void keptImagesPreviewAndSelect() throws Exception {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        openDownloadDatabase(host);
        ScanTipsFragment fragment = new ScanTipsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.holder != null && fragment.holder.status == 4);
        assertEquals(0, fragment.adapter.getData().size());

        List<WhatsDeleteMediaBean> kept = new ArrayList<>();
        kept.add(keptImage(host, "first.jpg"));
        kept.add(keptImage(host, "second.jpg"));
        fragment.adapter.setNewData(kept);
        fragment.showContent();
        RecyclerView list = fragment.binding.viewPagerList;
        idleUntil(() -> list.getChildCount() == 2);

        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ImagePreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(1004, preview.requestCode);

        fragment.onToggled(true);
        idleUntil(() -> list.getChildAt(0).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        list.getChildAt(0).performClick();
        assertEquals(1, fragment.adapter.selectedMedia.size());
        assertTrue(kept.get(0).selected);
        ImageView tick = list.getChildAt(0).findViewById(R.id.iv_select);
        assertEquals(R.drawable.ic_whats_delete_select, shadowOf(tick.getDrawable()).getCreatedFromResId());
    }

    /**
     * "save a copy": the kept file is copied among the saved downloads and stays as it was. (Recording the
     * copy is hidden SQL, so the item's saved mark can't follow here.)
     */
    @Test
    public void savingACopyKeepsTheKeptFile() throws Exception {
        BaseAppCompatActivity host = Robolectric.setupActivity(BaseAppCompatActivity.class);
        openDownloadDatabase(host);
        ScanTipsFragment fragment = new ScanTipsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.holder != null && fragment.holder.status == 4);
        List<WhatsDeleteMediaBean> kept = new ArrayList<>();
        kept.add(keptImage(host, "kept.jpg"));
        fragment.adapter.setNewData(kept);
        fragment.showContent();
        RecyclerView list = fragment.binding.viewPagerList;
        idleUntil(() -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.iv_download).performClick();
        File copy = new File(host.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "kept.jpg");
        idleUntil(() -> copy.length() == 1);

        assertEquals(1, copy.length());
        assertEquals(1, new File(kept.get(0).file.filePath).length());
    }
}
