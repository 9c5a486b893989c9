/*
 * Checks two ViewUtils helpers: findChildViewById's search of a view tree, and the document-tree
 * access intent built from getAccessTarget, whose granted tree uri must end with
 * statusFolderSuffix.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    @Test
    public void findChildViewByIdFindsNestedChildButNotTheRoot() {
        Application context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        root.setId(1);
        FrameLayout middle = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(2);
        middle.addView(title);
        root.addView(middle);

        // The TextView with id 2 sits two levels below root and is still found, so the search goes
        // past direct children.
        assertSame(title, ViewUtils.findChildViewById(root, 2));
        // Root's own id 1 gives null, so only descendants are searched.
        assertNull(ViewUtils.findChildViewById(root, 1));
        // A plain View has no children, so any id gives null.
        assertNull(ViewUtils.findChildViewById(new View(context), 2));
    }

    @Test
    public void grantedStatusTreeEndsWithTheStatusFolderSuffix() {
        // The intent's EXTRA_INITIAL_URI carries the document uri that is turned into a tree uri
        // below.
        Intent intent = ViewUtils.createAccessIntent(null, ViewUtils.getAccessTarget());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, intent.getAction());
        Uri initial = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
        String documentId = DocumentsContract.getDocumentId(initial);
        // the picker answers with a tree uri on the same document
        Uri granted = DocumentsContract.buildTreeDocumentUri(initial.getAuthority(), documentId);
        assertTrue(granted.toString().endsWith(ViewUtils.statusFolderSuffix()));
    }
}
