package com.fennodor.outdoorexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fennodor.outdoorexp.core.main.MainActivity;
import com.fennodor.outdoorexp.core.main.fragment.MessageMainFragment;

import org.junit.Test;

import java.util.Map;

/** Job 29: the message list of the cameras' alerts, page by page, and a pull to refresh. */
public class MessageListTest extends AppTestBase {

    @Test
    public void messagesLoadPageByPage() {
        String user = storedLogin("msg@example.com", "secret12");
        server.addCamera("CAM1", Map.of("nick", "Gate", "userAccount", user));
        for (int i = 1; i <= 25; i++) server.sendAlert("CAM1", 2, "", String.format("202401%02d120000", i));
        MainActivity main = launch(MainActivity.class);
        main.tabLayout.getTabAt(3).view.performClick();
        idle();
        MessageMainFragment messages = main.messageFragment;
        waitFor(() -> messages.messageAdapter != null && messages.messageAdapter.getItemCount() == 20);
        System.out.println("TEXTS " + texts(messages.getView()));
        messages.photoListRecyclerView.scrollBy(0, 100000);
        waitFor(() -> messages.messageAdapter.getItemCount() == 25);
        assertTrue(texts(messages.getView()).contains("Gate"));
    }
}
