/*
 * Drives the knowledge library end to end against the test platform's store. The test seeds a
 * dictionary category, one knowledge item and one attachment whose bytes are kept in the store's
 * values. It then walks from the training menu through the category tabs, the search, the item
 * screen, the download service and the downloads list. Each screen is started by hand from the
 * intent the previous one recorded, because Robolectric only records startActivity calls. The
 * store is the shared state: the service writes a download record that the downloads screen later
 * lists, and the saved file is what the final view intent must point at.
 */
package com.jalvozo.smartsecurity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvozo.smartsecurity.activity.KnowledContentActivity;
import com.jalvozo.smartsecurity.activity.KnowledLoadContentActivity;
import com.jalvozo.smartsecurity.activity.KnowledgeDowloadContent;
import com.jalvozo.smartsecurity.activity.KnowledgeLibraryActivity;
import com.jalvozo.smartsecurity.activity.OrganizationTrainingActivity;
import com.jalvozo.smartsecurity.fragment.KnowledgeLibraryFragment;
import com.jalvozo.smartsecurity.service.KnowledDownloadService;
import com.jalvozo.smartsecurity.utils.HttpDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import platform.Store;
import platform.TestPlatform;

import static com.jalvozo.smartsecurity.ReportsTest.row;
import static com.jalvozo.smartsecurity.Screens.click;
import static com.jalvozo.smartsecurity.Screens.nextStarted;
import static com.jalvozo.smartsecurity.Screens.start;
import static com.jalvozo.smartsecurity.Screens.toast;
import static com.jalvozo.smartsecurity.Screens.type;
import static com.jalvozo.smartsecurity.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(PlatformTestRunner.class)
public class KnowledgeBaseTest {

    @Test
    public void browseSearchDownloadAndOpenTheDownloadedFile() throws Exception {
        // The signed-in user's id is kept so the download record's userId can be compared with it
        // at the end.
        String me = TasksTest.user("孙海龙", "1");
        Session.signIn(me, "u" + me, "123456");
        Store store = TestPlatform.store();
        // The dictionary row's text becomes a tab title, and the item's type carries the same text
        // so the item is listed under that tab.
        store.insert("dictionary", Store.row("ek", "zhishikuguanli_leixing_entityKey", "text", "应急处置"));
        Map<String, Object> item = store.insert("knowledge", Store.row("biaoti", "地震疏散指引", "jianjie", "疏散路线与集合点",
                "type", "应急处置"));
        // The file row is linked to the item through value, which holds the item id. The size 24
        // matches the attachment bytes below: eight full-width characters, at three UTF-8 bytes
        // each, give 24.
        Map<String, Object> file = store.insert("files", Store.row("customname", "疏散路线.txt", "filesize", 24,
                "value", item.get("id")));
        byte[] bytes = "集合点：东门广场".getBytes(StandardCharsets.UTF_8);
        // Content is served from store.values under "file:" plus the file id, so these bytes are
        // what the download must write to disk.
        store.values.put("file:" + file.get("id"), bytes);

        // the training menu opens the library: one tab per category of the dictionary
        OrganizationTrainingActivity training = start(OrganizationTrainingActivity.class, new Intent());
        click(training, R.id.rl_knowledge_library);
        KnowledgeLibraryActivity library = start(KnowledgeLibraryActivity.class, nextStarted());
        ViewPager pager = library.findViewById(R.id.vp_kmnowle);
        // Tabs are built only after the categories load asynchronously, so the adapter is null
        // until then.
        waitFor("tabs", () -> pager.getAdapter() != null);
        int tab = 0;
        // Walks the page titles until the seeded category is found; the seeded dictionary row is
        // what guarantees a match.
        while (!"应急处置".equals(pager.getAdapter().getPageTitle(tab))) {
            tab++;
        }
        pager.setCurrentItem(tab);
        // Idling lets the pager create the fragment for the selected page before the fragment
        // manager is searched.
        Screens.idle();
        // A one-element array lets the lambdas below read a view that is assigned inside the loop.
        RecyclerView[] items = new RecyclerView[1];
        for (Fragment f : library.getSupportFragmentManager().getFragments()) {
            // The pager can keep fragments for neighbouring pages, so the fragment's type argument
            // picks the one for this category.
            if (f instanceof KnowledgeLibraryFragment && "应急处置".equals(f.getArguments().getString("type"))) {
                items[0] = f.getView().findViewById(R.id.rv_knowle);
            }
        }
        waitFor("category items", () -> row(items[0], "地震疏散指引") != null);
        // One attached file row gives the label "1个附件".
        assertEquals("1个附件", ((TextView) row(items[0], "地震疏散指引").findViewById(R.id.tv_knowled_annex_number)).getText().toString());

        // Opens the search bar, types part of the title and runs the search; its results go to a
        // separate list, rv_search.
        click(library, R.id.iv_search_please);
        type(library, R.id.et_please, "疏散");
        click(library, R.id.iv_start_search);
        RecyclerView found = library.findViewById(R.id.rv_search);
        waitFor("search", () -> row(found, "地震疏散指引") != null);
        row(found, "地震疏散指引").findViewById(R.id.rl_knowledge_item).performClick();
        KnowledContentActivity content = start(KnowledContentActivity.class, nextStarted());
        assertEquals("地震疏散指引", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView attachments = content.findViewById(R.id.rv_knowled_list);
        waitFor("attachments", () -> row(attachments, "疏散路线.txt") != null);

        // download all: the service saves the file, shows its progress and records the download
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clearing the recorded services makes the next started service the one this click
        // sequence launches.
        app.clearStartedServices();
        click(content, R.id.tv_all_dowload);
        click(content, R.id.tv_commit);
        Intent service = app.getNextStartedService();
        assertEquals(KnowledDownloadService.class.getName(), service.getComponent().getClassName());
        // the progress the service reports, as the download screen's list hears it
        List<String> progress = new ArrayList<>();
        // The listener is set before the service is built so that no progress value, including the
        // final "100", is missed.
        KnowledDownloadService.setProgressListener((position, value) -> progress.add(value));
        // Robolectric does not run started services, so the service is built from the captured
        // intent and given one start command.
        Robolectric.buildService(KnowledDownloadService.class, service).create().startCommand(0, 1);
        waitFor("progress", () -> progress.contains("100"));
        // The file is saved under the custom knowledge folder with the attachment's display name
        // and must match the seeded bytes exactly.
        File saved = new File(HttpDownloadUtils.customLocalStoragePath("/ZHboan/knowledge"), "疏散路线.txt");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // The record is written asynchronously, so the test waits for it before checking its
        // userId.
        waitFor("record", () -> store.find("downloadRecords", "filemanagerid", file.get("id")) != null);
        assertEquals(me, store.find("downloadRecords", "filemanagerid", file.get("id")).get("userId"));

        // a file already there is only recorded again, not downloaded
        click(content, R.id.tv_commit);
        // With the file already on disk, a second confirm shows this toast and starts no service.
        assertEquals("附件获取失败,本地已存在", toast());
        assertNull(app.getNextStartedService());

        // The downloaded item appears here only because of the record written above.
        KnowledgeDowloadContent downloads = start(KnowledgeDowloadContent.class, new Intent());
        click(downloads, R.id.tv_friends_button);
        RecyclerView done = downloads.findViewById(R.id.rv_knowled);
        waitFor("downloaded items", () -> row(done, "地震疏散指引") != null);
        row(done, "地震疏散指引").findViewById(R.id.rl_knowledge_item).performClick();
        KnowledLoadContentActivity records = start(KnowledLoadContentActivity.class, nextStarted());
        RecyclerView filesDone = records.findViewById(R.id.rv_load_list);
        waitFor("downloaded files", () -> row(filesDone, "疏散路线.txt") != null);
        row(filesDone, "疏散路线.txt").performClick();
        // Opening a downloaded file launches a view intent; canonical paths are compared because
        // the URI path may spell the same file differently.
        Intent open = nextStarted();
        assertNotNull(open);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(saved.getCanonicalPath(), new File(open.getData().getPath()).getCanonicalPath());
    }
}
