/*
 * Robolectric tests that run the ads against a local HTTP server on port 8720 and log every
 * callback as text in events. Each test then waits for the expected strings and views. step
 * advances the paused main looper and gives download threads real time, so each wait ends either
 * on success or at the step limit.
 */
package com.dormelor.sdk.api;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelor.sdk.R;
import com.fn.sdk.api.FnError;
import com.fn.sdk.api.draw.FnDrawAdListener;
import com.fn.sdk.api.draw.FnDrawData;
import com.fn.sdk.api.draw.FnPageDrawAd;
import com.fn.sdk.api.flow.model.FnFlowData;
import com.fn.sdk.widget.DrawVideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.AdServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest implements FnBaseListener, FnFlowListener, FnDrawAdListener {

    /**
     * JUnit builds a fresh instance for each test, so each test gets its own set-up activity and
     * container.
     */
    private ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private FragmentActivity activity = controller.get();
    private FrameLayout container = new FrameLayout(activity);
    /**
     * The same singleton serves every test, so settings made in one test remain for the next.
     */
    private FnPageDrawAd page = FnPageDrawAd.getInstance();
    private String events = "";
    /**
     * Raw type because it holds flow data in one test and draw data in the other.
     */
    private List loaded = new ArrayList<>();
    private int steps;

    @BeforeClass
    public static void startServer() throws Exception {
        AdServer.start(8720);
    }

    @Override
    public void onLoadError(FnError error) {
        events += error.getErr() + " " + error.getMsg() + ";";
    }

    @Override
    public void onLoad() {
        events += "load;";
    }

    /**
     * This single raw-typed method implements both onLoad(List) callbacks, because the flow and
     * draw listener methods erase to the same signature.
     */
    @Override
    public void onLoad(List list) {
        loaded.addAll(list);
        onLoad();
    }

    @Override
    public void onClose(String msg) {
        events += "close " + msg + ";";
    }

    private void step() throws Exception {
        // At most 400 steps, about 20 s of looper time, before the test fails instead of hanging.
        assertTrue(steps++ < 400);
        // Runs posted main-thread work such as onPostExecute, while the real sleep lets network
        // threads make progress.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private boolean shows(View image) {
        return image != null && ((ImageView) image).getDrawable() != null;
    }

    private boolean playing(int index) {
        return ((VideoView) ((FnDrawData) loaded.get(index)).getView()).isPlaying();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adsShowTheirPicturesAndReportTheirClose() throws Exception {
        FnBanner.getInstance().loadAd(activity, container, "banner_1", this);
        FnSplash.getInstance().loadAd(activity, "splash_1", this);
        // 300 dp at xhdpi (density 2) gives the 600 px checked below.
        FnFlow.getInstance().setWidthDp(300);
        // The loop below waits for three "load;" entries of 5 characters each, 15 in all.
        FnFlow.getInstance().loadAd(activity, "flow_1", 2, this);
        while (events.length() < 15) step();
        FnSplash.getInstance().show(container);
        // Index 1 is the second flow ad, which the test server titles "flow_1 2"; that title
        // reappears in its close event.
        FnFlowData flow = (FnFlowData) loaded.get(1);
        flow.render();
        LinearLayout flowView = (LinearLayout) flow.getViews();
        container.addView(flowView);
        assertEquals(600, flowView.getChildAt(0).getLayoutParams().width);
        FnInterstitial.getInstance().loadAd(activity, "inter_1", this);
        // The loop waits for a fourth load and for drawables in the container's first child, the
        // flow picture and imageShakeHand.
        while (events.length() < 20 || !shows(container.getChildAt(0)) || !shows(flowView.getChildAt(0))
                || !shows(container.findViewById(R.id.imageShakeHand))) step();
        // Child 2 is the close label; clicking it removes the flow view and reports its title.
        flowView.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().cancel();
        while (!events.endsWith("load;load;load;load;close flow_1 2;close inter_1 1;")) step();
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void drawPageRetriesPlaysOnePageAtATimeThenShowsTheRewardFlowAd() throws Exception {
        page.setFnDrawAdListener(this);
        // An empty posId makes the test server answer with code 40001, which appears in
        // txtLoadError and in events.
        page.setPosId("");
        page.setShowReward(true);
        page.setNativeShowTime(1);
        page.setShowFlow(true);
        page.setFlowId("flow_2");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DrawVideoFragment()).commitNow();
        while (events.isEmpty()) step();
        assertEquals("posId is empty", ((TextView) view(R.id.txtLoadError)).getText());
        page.setPosId("draw_1");
        view(R.id.txtLoadError).performClick();
        assertEquals(View.GONE, view(R.id.loadError).getVisibility());
        while (loaded.isEmpty() || !playing(0)) step();
        // Once page 0 plays, the reward progress is expected to be visible.
        assertEquals(View.VISIBLE, view(R.id.reward_progress).getVisibility());
        RecyclerView pager = (RecyclerView) view(R.id.recycler_view);
        // After the scroll, the loop waits until only page 1 plays and fewer than two threads
        // named Timer- exist; split yields n+1 pieces for n matches.
        pager.smoothScrollToPosition(1);
        while (!playing(1) || playing(0) || Thread.getAllStackTraces().toString().split("Timer-").length > 2) step();
        pager.smoothScrollToPosition(2);
        // The loop waits for at least six loaded items and for the reward dialog to appear.
        View dialog = view(R.id.dialogReward);
        while (loaded.size() < 6 || dialog.getVisibility() != View.VISIBLE) step();
        assertEquals(View.GONE, view(R.id.reward_progress).getVisibility());
        dialog.performClick();
        view(R.id.layout_red).performClick();
        assertTrue(!activity.isFinishing());
        ((LinearLayout) ((FrameLayout) view(R.id.adContainer)).getChildAt(0)).getChildAt(2).performClick();
        dialog.performClick();
        controller.destroy();
        // Expected: one 40001 error, two loads, an activity that is finishing after destroy, and
        // page 2 no longer playing.
        assertEquals("40001 posId is empty;load;load;true false", events + activity.isFinishing() + " " + playing(2));
    }
}
