/*
 * Full-screen vertical pager of draw ads with a reward countdown. onViewCreated builds the views,
 * attaches a page listener and passes the position id from the FnPageDrawAd singleton to i3.a.
 * Each t4 it returns becomes an FnDrawData that is appended to mDrawList and the adapter.
 * Selecting a page pauses the old item, resumes and renders the new one, restarts the countdown
 * when rewards are on, and asks for more items on the last page. When the countdown ends, the
 * fragment either loads a flow ad and shows a dialog or finishes the activity directly.
 */
package com.fn.sdk.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelor.sdk.library.i3;
import com.dormelor.sdk.library.t4;
import com.fn.sdk.R;
import com.fn.sdk.api.FnError;
import com.fn.sdk.api.draw.FnDrawAdListener;
import com.fn.sdk.api.draw.FnDrawData;
import com.fn.sdk.api.draw.FnPageDrawAd;
import com.fn.sdk.api.flow.FnFLowAd;
import com.fn.sdk.api.flow.FnFlowListener;
import com.fn.sdk.api.flow.model.FnFlowData;
import com.fn.sdk.library.i5;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DrawVideoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "DrawVideoFragment";
    private List<FnDrawData> mDrawList = new ArrayList<>();
    private View rootView;
    private RecyclerView mRecyclerView;
    /**
     * Index of the page on screen, kept so the previous item can be paused when the page changes.
     */
    private int selPosition = 0;
    private DrawRecyclerAdapter mRecyclerAdapter;
    private ViewPagerLayoutManager mLayoutManager;
    private CircleProgress circleProgress;
    private RelativeLayout dialogReward;
    private FrameLayout adContainer;
    private RelativeLayout loadError;
    /**
     * Set when loadFlowAd starts, so the still-running timer does not request the flow ad again.
     */
    private boolean isLoadFlow = false;
    /**
     * Becomes true when the flow ad reports onClose, and only then do taps on the reward dialog or
     * the red layout finish the activity.
     */
    private boolean showFlowEnd = false;
    private FnDrawAdListener fnDrawAdListener;
    /**
     * Set only when a request starts from the last page, and cleared in both callbacks, so
     * repeated selections of that page do not stack requests.
     */
    private boolean isLoading = false;
    private TextView txtLoadError;
    private FrameLayout layoutRed;
    private FnPageDrawAd fnPageDrawAd;
    private List<FnFlowData> fnFlowDataList;
    private Timer timer;
    /**
     * Ticks left in the pause during which circleCount rises. It is reset to 3 whenever
     * circleCount lands on a multiple of 10 and is not reset on page change.
     */
    private int circleTime = 3;
    /**
     * Countdown value, overwritten from getNativeShowTime on each page selection.
     */
    private int circleCount = 10;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fn_draw_native_video, null);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        fnPageDrawAd = FnPageDrawAd.getInstance();
        // The ring is shown up front, but the countdown itself only starts from onPageSelected.
        if (fnPageDrawAd.isShowReward()) {
            circleProgress.setVisibility(View.VISIBLE);
        }
        fnDrawAdListener = fnPageDrawAd.getFnDrawAdListener();
        loadAd();
    }

    private void initListener() {
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom, int oldIndex) {
                // The previous item is paused only on a real page change, so the first callback
                // for the current position skips this.
                if (selPosition != position) {
                    FnDrawData fnDrawData = mDrawList.get(selPosition);
                    fnDrawData.onPause();
                }
                selPosition = position;
                FnDrawData selDrawData = mDrawList.get(selPosition);
                if (fnPageDrawAd.isShowReward()) {
                    circleProgress.setVisibility(View.VISIBLE);
                    circleCount = fnPageDrawAd.getNativeShowTime();
                    circleProgress.setProgress(0f, 100);
                    showReward();
                }
                if (selDrawData != null) {
                    selDrawData.onResume();
                    selDrawData.render();
                }
                // 当滑动到结尾页时,显示loading
                if (position == mDrawList.size() - 1 && !isLoading) {
                    isLoading = true;
                    loadAd();
                }
            }
        });

    }

    private void initView() {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        circleProgress = rootView.findViewById(R.id.reward_progress);
        dialogReward = rootView.findViewById(R.id.dialogReward);
        layoutRed = rootView.findViewById(R.id.layout_red);
        adContainer = rootView.findViewById(R.id.adContainer);
        loadError = rootView.findViewById(R.id.loadError);
        txtLoadError = rootView.findViewById(R.id.txtLoadError);
        mLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL, false);
        mRecyclerAdapter = new DrawRecyclerAdapter(getContext(), mDrawList);


        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        txtLoadError.setOnClickListener(this);
    }


    public void loadAd() {
        i3.a(getContext(), fnPageDrawAd.getPosId(), 3, new i3.c() {
            @Override
            public void a(List<t4> ads) {
                isLoading = false;
                List<FnDrawData> list = new ArrayList<>();
                for (t4 ad : ads) {
                    list.add(new FnDrawData(rootView.getContext(), ad));
                }
                addAdList(list);
                if (fnDrawAdListener != null) fnDrawAdListener.onLoad(list);
            }

            @Override
            public void a(FnError error) {
                isLoading = false;
                // On failure the overlay shows the error message, and tapping txtLoadError retries
                // through onClick.
                loadError.setVisibility(View.VISIBLE);
                txtLoadError.setText(error.getMsg());
                if (fnDrawAdListener != null) fnDrawAdListener.onLoadError(error);
            }
        });
    }

    private void loadFlowAd() {
        isLoadFlow = true;
        FnFLowAd fnFLowAd = new FnFLowAd();
        // The flow ad is 100 narrower than the value i5.d returns for this context.
        fnFLowAd.setWidth(i5.d(getContext()) - 100);
        fnFLowAd.loadAd(getActivity(), adContainer, fnPageDrawAd.getFlowId(), new FnFlowListener() {
            @Override
            public void onLoadError(FnError error) {
                // Both a load failure and an empty result end the activity instead of showing the
                // reward dialog.
                Toast.makeText(getContext(), error.getErr() + error.getMsg(), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            @Override
            public void onLoad(List<FnFlowData> list) {
                fnFlowDataList = list;
                if (fnFlowDataList != null && fnFlowDataList.size() > 0) {
                    showRewardDialog();
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onClose(String msg) {
                showFlowEnd = true;
            }
        });
    }


    private void addAdList(List<FnDrawData> list) {

        // mDrawList is null after onDestroy, so results that arrive late are dropped.
        if (mDrawList == null) return;
        if (list == null || list.isEmpty()) {
            Toast.makeText(getContext(), "广告数据为空", Toast.LENGTH_SHORT).show();
            return;
        }

        int start = mDrawList.size();
        for (FnDrawData fnDrawData : list) {
            // Items whose getItem is null are skipped, so fewer rows may be inserted than
            // received. For example, 3 items with one null insert 2 rows starting at the old size.
            if (fnDrawData.getItem() == null) continue;
            mDrawList.add(fnDrawData);
        }

        try {
            // Adapter exceptions are swallowed.
            mRecyclerAdapter.notifyItemRangeInserted(start, mDrawList.size() - start);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDrawList != null) {
            for (FnDrawData drawData : mDrawList) {
                drawData.onDestroy();
            }
        }
        // Nulling the list makes addAdList and onResume skip it after destruction.
        mDrawList = null;
        if (mLayoutManager != null) {
            mLayoutManager.setOnViewPagerListener(null);
        }

        // Cancelling stops the 300 ms ticks so they no longer touch views or the activity after
        // destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDrawList != null) {
            for (FnDrawData drawData : mDrawList) {
                drawData.onResume();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The dialog and the red layout finish the activity only after the flow ad has closed, and
        // earlier taps are ignored.
        if (v.getId() == R.id.dialogReward) {
            if (showFlowEnd) {
                dialogReward.setVisibility(View.GONE);
                getActivity().finish();
            }
        } else if (v.getId() == R.id.layout_red) {
            if (showFlowEnd) {
                dialogReward.setVisibility(View.GONE);
                getActivity().finish();
            }
        } else if (v.getId() == R.id.txtLoadError) {
            // This retry path does not set isLoading.
            loadAd();
            loadError.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts a 300 ms timer that drives the ring. Trace with circleCount 5 and circleTime 3:
     * three ticks raise circleCount to 8 while circleTime drops to 0. Each later tick lowers
     * circleCount by one and sets progress to 10 - circleCount (7 gives 3). On the 11th tick it
     * reaches 0 with progress 10, and the next tick takes the finishing branch.
     */
    private void showReward() {
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs on a background thread, so each tick moves to the UI thread
                // before touching views and counters.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (circleCount > 0) {
                            // When circleCount is a multiple of 10 and a full pause is pending,
                            // the ring is animated to 10 over 1000.
                            if (circleCount % 10 == 0 && circleTime == 3) {
                                circleProgress.setProgress(10, 1000);
                            }
                            if (circleTime > 0) {
                                circleCount++;
                                circleTime--;
                            } else {
                                circleCount--;
                                circleProgress.setProgress(10 - circleCount, 300);
                            }
                            if (circleCount % 10 == 0) {
                                circleTime = 3;
                            }

                        } else {
                            circleProgress.setVisibility(View.GONE);
                            if (fnPageDrawAd.isShowFlow()) {
                                // the timer keeps ticking, so only start the flow ad once
                                if (!isLoadFlow) {
                                    loadFlowAd();
                                }
                            } else {
                                // Without a flow ad, the end of the countdown closes the activity.
                                getActivity().finish();
                            }
                        }
                    }
                });
            }
        }, 0, 300);
    }

    private void showRewardDialog() {
        dialogReward.setVisibility(View.VISIBLE);
        // The click listeners are attached here and not in initView, so taps on these views do
        // nothing until a flow ad has loaded.
        dialogReward.setOnClickListener(this);
        layoutRed.setOnClickListener(this);
        if (fnFlowDataList != null && fnFlowDataList.size() > 0) {
            FnFlowData fnFlowData = fnFlowDataList.get(0);
            fnFlowData.render();
            adContainer.addView(fnFlowData.getViews());
        }
    }

}
