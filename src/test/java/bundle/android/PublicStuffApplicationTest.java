package bundle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bundle.android.model.vo.RequestDraftVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicStuffApplicationTest {

    private static PublicStuffApplication restarted() {
        return new PublicStuffApplication() {{ attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext()); }};
    }

    @Test
    public void draftsSurviveARestartAndASavedDraftIsReplacedNotCopied() {
        PublicStuffApplication app = (PublicStuffApplication) RuntimeEnvironment.getApplication();
        RequestDraftVO draft = new RequestDraftVO();
        draft.setAddress("100 Main St");
        draft.getCustomFieldValues().put("custom_field_1041", "deep");
        app.saveAsDraft(draft);
        draft.setDescription("A pothole");
        app.saveAsDraft(draft);

        RequestDraftVO back = restarted().getUserDrafts().get(0);
        assertEquals(1, restarted().getUserDrafts().size());
        assertEquals("100 Main St", back.getAddress());
        assertEquals("A pothole", back.getDescription());
        assertEquals("deep", back.getCustomFieldValues().get("custom_field_1041"));

        restarted().deleteDraft(back);
        assertTrue(restarted().getUserDrafts().isEmpty());
    }
}
