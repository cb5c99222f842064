/*
 * Runs a drag-to-sort game: nine icons, in three rows, are filled from a sampled WasteType list,
 * and dragging one down onto a row of four radio buttons checks whether its category matches the
 * column under the finger. setupViews registers a DragLayout callback and fills the icons through
 * refreshIcon. Then, 500 ms later, it measures the buttons and the first icon of each row on
 * screen; the callback reads these measurements, so they hold zeros until then. Each drag event
 * scales the icon by its distance to the buttons and tags it; on release a match hides the icon,
 * otherwise it springs back. Once all nine are hidden, a new sample is drawn after 30 seconds, and
 * view lookups go through a per-id cache that is emptied when the view is destroyed.
 */
package app.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import app.ViewIds;
import app.model.WasteType;
import app.sampling.ScreenUtils;
import com.dornezo.refuseclas.views.DragLayout;
import com.dornezo.refuseclas.views.ToastHelper;
import com.ytljfl.tool.R;

import java.util.HashMap;
import java.util.List;

/**
 * @Description 垃圾分类Fragment
 */
public final class GarbageSortFragment extends Fragment implements View.OnClickListener {
    /**
     * Shared Factory used to create instances that carry their arguments Bundle.
     */
    public static final GarbageSortFragment.Factory factory = new GarbageSortFragment.Factory();
    /**
     * A quarter of the screen width in pixels, set in setupViews; column n of the button row spans
     * x from (n - 1) times this width up to n times it.
     */
    private int columnWidth;
    /**
     * Sampled items indexed by drag position, with index i shown in icon iv(i+1); null until
     * setupViews runs and replaced as a whole when a new round starts.
     */
    private List<WasteType> items = null;
    /**
     * Name of the column last hovered, set only together with selectedType and shown in the result
     * toast.
     */
    private String categoryName;
    /**
     * Starts at 1, the first column. It changes only while an icon is dragged over the button row
     * with ACTION_MOVE, so a drop is judged against the last column hovered.
     */
    private int selectedType = 1;

    /**
     * Screen positions of iv1, iv4, iv7 and the second button, filled by getLocationOnScreen 500
     * ms after setupViews; only index 1, the y value, is read.
     */
    private final int[] firstIconLocation = new int[2];
    private final int[] secondRowLocation = new int[2];
    private final int[] thirdRowLocation = new int[2];
    private final int[] buttonLocation = new int[2];
    /**
     * Two thirds of iv1's height; it is added to the touch y, so an icon counts as over the
     * buttons before the finger itself reaches them.
     */
    private int imageHeight;


    /**
     * Id-to-view cache behind findViewById, created lazily and emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;


    /**
     * Returns the array itself rather than a copy, so callers see the values written later by the
     * delayed measurement; the other array getters behave the same way.
     */
    public final int[] getSecondRowLocation() {
        return secondRowLocation;
    }

    public final int[] getThirdRowLocation() {
        return thirdRowLocation;
    }

    public final List<WasteType> getItems() {
        return items;
    }

    public final int getSelectedType() {
        return selectedType;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final int getColumnWidth() {
        return columnWidth;
    }

    /**
     * Must run after the layout has been inflated, since every lookup goes through getView;
     * onActivityCreated calls it.
     */
    public final void setupViews() {
        // Integer division: a 1080 px wide screen gives 270, so a touch at x = 300 falls in column
        // 2.
        columnWidth = ScreenUtils.instance.getScreenWidth(requireContext()) / 4;
        DragLayout dragLayout = (DragLayout) findViewById(ViewIds.drag_layout);
        dragLayout.setMoveEventCallback(new DragLayout.MoveEventCallback() {
            /**
             * @param view 触摸的View
             * @param action 动作类型
             * @param x 触摸的X坐标
             * @param y 触摸的Y坐标
             * @param position 触摸View的位置
             */
            @Override
            public void onMoveEvent(View view, int action, final float x, final float y, int position) {
                // Events without a view are logged and ignored, leaving every icon's tag and scale
                // as they were.
                if (view == null) {
                    Log.e("sorter", "view == null");
                    return;
                }
                Log.e("sorter", "id:" + GarbageSortFragment.this.getId() + "   action:" + action + "    x:" + x + "   y:" + y + "   position:" + position);
                // The tag written below is 1 only while the icon is over the buttons and its
                // category equals the hovered column; in every other case it is 0.
                int layer = 0;
                // With imageHeight 100 and a button top of 1000, a touch y of 900 or more counts
                // as over the buttons.
                if (y + imageHeight >= buttonLocation[1]) {
                    // Only ACTION_MOVE changes the selected column. Other actions keep the previous
                    // selection.
                    if (action == MotionEvent.ACTION_MOVE) {
                        RadioButton button;
                        // Columns are tested left to right; an x at or beyond four column widths,
                        // which can happen when the width is not divisible by 4, leaves the
                        // selection unchanged.
                        if (x < columnWidth) {
                            selectedType = 1;
                            button = (RadioButton) findViewById(ViewIds.rb_button1);
                            button.setChecked(true);
                            setCategoryName("可回收垃圾");
                        } else if (x < columnWidth * 2) {
                            selectedType = 2;
                            button = (RadioButton) findViewById(ViewIds.rb_button2);
                            button.setChecked(true);
                            setCategoryName("有害垃圾");
                        } else if (x < columnWidth * 3) {
                            selectedType = 3;
                            button = (RadioButton) findViewById(ViewIds.rb_button3);
                            button.setChecked(true);
                            setCategoryName("餐厨垃圾");
                        } else if (x < columnWidth * 4) {
                            selectedType = 4;
                            button = (RadioButton) findViewById(ViewIds.rb_button4);
                            button.setChecked(true);
                            setCategoryName("干垃圾");
                        }
                    }
                    // 进入按钮区域且类别与所选一致时标记为 1
                    WasteType wasteType = items.get(position);
                    layer = wasteType.getCategory() == selectedType ? 1 : 0;
                } else {
                    layer = 0;
                }
                // The tag is rewritten on every event, so it reflects the latest position of the
                // icon.
                view.setTag(layer);
                // 越靠近按钮区域图标缩得越小
                final float offsetY;
                // The icon shrinks from 1 at its reference row to 0.5 at the button row. For
                // example, with row top 200, button top 1000 and y = 600, the scale is 1 -
                // 400/800/2 = 0.75. Positions 6 to 8 measure from iv7, positions 3 to 5 from iv4,
                // and the rest from iv1.
                if (position > 5) {
                    // setViewScale caps the result at 1, so an icon above its reference row keeps
                    // full size, while a touch below the button row drops the scale under 0.5.
                    offsetY = y - thirdRowLocation[1];
                    setViewScale(view, 1 - offsetY / (buttonLocation[1] - thirdRowLocation[1]) / 2);
                } else if (position > 2) {
                    offsetY = y - secondRowLocation[1];
                    setViewScale(view, 1 - offsetY / (buttonLocation[1] - secondRowLocation[1]) / 2);
                } else {
                    offsetY = y - firstIconLocation[1];
                    setViewScale(view, 1 - offsetY / (buttonLocation[1] - firstIconLocation[1]) / 2);
                }

                // The button highlight is cleared on every ACTION_UP, whatever the result.
                if (action == MotionEvent.ACTION_UP) {
                    RadioGroup radioGroup = (RadioGroup) findViewById(ViewIds.radio_group);
                    radioGroup.clearCheck();
                    // A release away from the buttons shows no toast and only springs the icon
                    // back.
                    if (y + imageHeight >= buttonLocation[1]) {
                        WasteType currBean = items.get(position);
                        // Uses the column from the last ACTION_MOVE; the release itself does not
                        // reselect a column.
                        if (currBean.getCategory() == selectedType) {
                            Log.e("sorter", "分类成功");
                            ToastHelper.getInstance(requireContext()).showToast("分类成功，" + items.get(position).getName() + "属于" + categoryName);
                            // Marks the item as sorted in the shared list.
                            currBean.setChecked(true);

                            // The view turns INVISIBLE 400 ms from now, before the 1000 ms check
                            // below runs, so the icon just sorted already counts as hidden.
                            playHideAnimation(view);
                            ImageView iv1 = (ImageView) findViewById(ViewIds.iv1);
                            // After one second, checks iv1 to iv9 in turn and stops at the first
                            // one still showing; only when all nine are invisible is a new round
                            // scheduled.
                            iv1.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    ImageView iv1 = (ImageView) findViewById(ViewIds.iv1);
                                    // iv1 is null once the page has been destroyed.
                                    if (iv1 != null && iv1.getVisibility() == View.INVISIBLE) {
                                        ImageView iv2 = (ImageView) findViewById(ViewIds.iv2);
                                        if (iv2.getVisibility() == View.INVISIBLE) {
                                            ImageView iv3 = (ImageView) findViewById(ViewIds.iv3);
                                            if (iv3.getVisibility() == View.INVISIBLE) {
                                                ImageView iv4 = (ImageView) findViewById(ViewIds.iv4);
                                                if (iv4.getVisibility() == View.INVISIBLE) {
                                                    ImageView iv5 = (ImageView) findViewById(ViewIds.iv5);
                                                    if (iv5.getVisibility() == View.INVISIBLE) {
                                                        ImageView iv6 = (ImageView) findViewById(ViewIds.iv6);
                                                        if (iv6.getVisibility() == View.INVISIBLE) {
                                                            ImageView iv7 = (ImageView) findViewById(ViewIds.iv7);
                                                            if (iv7.getVisibility() == View.INVISIBLE) {
                                                                ImageView iv8 = (ImageView) findViewById(ViewIds.iv8);
                                                                if (iv8.getVisibility() == View.INVISIBLE) {
                                                                    ImageView iv9 = (ImageView) findViewById(ViewIds.iv9);
                                                                    if (iv9.getVisibility() == View.INVISIBLE) {
                                                                        ToastHelper.getInstance(requireContext()).showToast("感谢您，已全部分类完成，30秒后会生成新的垃圾");
                                                                        findViewById(ViewIds.iv1).postDelayed(new Runnable() {
                                                                            @Override
                                                                            public final void run() {
                                                                                // Replaces the list, and refreshIcon resets each
                                                                                // icon to visible, full scale and opaque, undoing
                                                                                // the hide animation.
                                                                                items = WasteType.Companion.pickSample();
                                                                                int l = items.size();
                                                                                for (int i = 0; i < l; ++i) {
                                                                                    Log.e("sorter", "sortBeanList2:" + i);
                                                                                    refreshIcon(i);
                                                                                }

                                                                            }

                                                                        }, 30000L);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }, 1000L);
                            // Returns so the failure toast and restore animation below are
                            // skipped.
                            return;
                        }

                        Log.e("sorter", "分类失败");
                        ToastHelper.getInstance(requireContext()).showToast("分类失败，" + items.get(position).getName() + "不属于" + categoryName);
                    }

                    // Reached on a failed drop or on a release outside the buttons; animates the
                    // icon back to full scale.
                    playRestoreAnimation(view);
                    return;
                }
            }
        });


        // First round: the icons are filled at once, while the measurements below wait 500 ms so
        // they read positions after the views have been laid out.
        items = WasteType.Companion.pickSample();
        int l = items.size();
        for (int i = 0; i < l; ++i) {
            Log.e("sorter", "sortBeanList:" + i);
            refreshIcon(i);
        }

        RadioButton button = (RadioButton) findViewById(ViewIds.rb_button1);
        button.postDelayed(new Runnable() {
            @Override
            public final void run() {
                RadioButton button = (RadioButton) findViewById(ViewIds.rb_button2);
                // Nothing to measure once the page has been destroyed.
                if (button == null) {
                    return;
                }
                button.getLocationOnScreen(buttonLocation);
                ImageView firstView = (ImageView) findViewById(ViewIds.iv1);
                // Integer arithmetic: a 150 px icon gives 150 / 3 * 2 = 100.
                imageHeight = firstView.getHeight() / 3 * 2;
                Log.e("sorter", "imageHeight:" + imageHeight);
                firstView = (ImageView) findViewById(ViewIds.iv1);
                firstView.getLocationOnScreen(firstIconLocation);
                ImageView secondRow = (ImageView) findViewById(ViewIds.iv4);
                secondRow.getLocationOnScreen(secondRowLocation);
                ImageView thirdRow = (ImageView) findViewById(ViewIds.iv7);
                thirdRow.getLocationOnScreen(thirdRowLocation);
                ToastHelper.getInstance(requireContext()).showToast("拖动垃圾图标进行分类吧");
            }
        }, 500L);

    }


    /**
     * Resets an icon for a new round, undoing both the hide animation's scale and alpha and
     * HideViewRunnable's INVISIBLE; a null view is ignored.
     */
    public final void setIconImage(ImageView view, int image) {
        if (view != null) {
            view.setImageResource(image);
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1.0F);
            view.setScaleY(1.0F);
            view.setAlpha(1.0F);
        }
    }

    /**
     * Shrinks the view to zero and fades it to 0.3 alpha over 400 ms, then HideViewRunnable sets
     * it INVISIBLE once that time has passed; INVISIBLE keeps its layout space.
     */
    public final void playHideAnimation(View currView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(currView, "scaleX", 1.0F, 0.0F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(currView, "scaleY", 1.0F, 0.0F);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(currView, "alpha", 1.0F, 0.3F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY).with(animatorAlpha);
        animSet.setDuration(400L);
        animSet.start();
        currView.postDelayed(new HideViewRunnable(currView), 400L);
    }

    /**
     * Only the upper bound is clamped, so values under 0.5 pass through when the touch goes below
     * the button row.
     */
    public final void setViewScale(View currView, float scale) {
        currView.setScaleX(scale > 1 ? 1.0F : scale);
        currView.setScaleY(scale > 1 ? 1.0F : scale);
    }

    /**
     * Animates the scale from its current value back to 1 over 500 ms; alpha is left unchanged.
     */
    public final void playRestoreAnimation(View currView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(currView, "scaleX", currView.getScaleX(), 1.0F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(currView, "scaleY", currView.getScaleY(), 1.0F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorX).with(animatorY);
        animSet.setDuration(500L);
        animSet.start();
    }

    public final void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public final void setItems(List<WasteType> items) {
        this.items = items;
    }

    public final void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The fragment's view exists at this point, so the lookups in setupViews find their views.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the two strings stored by Factory.newInstance.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            String param1 = arguments.getString("param1");
            String param2 = arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sort, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageView iv1 = (ImageView) findViewById(ViewIds.iv1);
        // The view is gone once onDestroyView has run.
        if (iv1 != null) {
            iv1.removeCallbacks(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Empties the cache so a recreated view hierarchy is looked up afresh instead of being served
     * the old views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Looks up each id once and caches the result; it returns null when the fragment has no view,
     * which the delayed tasks use to detect a destroyed page. A null lookup result is cached too,
     * but it reads as a miss, so the id is looked up again next time.
     */
    public View findViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Maps positions 0 to 8 onto iv1 to iv9 in order, and any other position does nothing; items
     * must hold at least position + 1 entries.
     */
    public final void refreshIcon(int position) {
        ImageView iv;
        List<WasteType> tempList;
        switch (position) {
            case 0:
                iv = (ImageView) findViewById(ViewIds.iv1);
                tempList = items;
                setIconImage(iv, tempList.get(0).getImageRes());
                break;
            case 1:
                iv = (ImageView) findViewById(ViewIds.iv2);
                tempList = items;
                setIconImage(iv, tempList.get(1).getImageRes());
                break;
            case 2:
                iv = (ImageView) findViewById(ViewIds.iv3);
                tempList = items;
                setIconImage(iv, tempList.get(2).getImageRes());
                break;
            case 3:
                iv = (ImageView) findViewById(ViewIds.iv4);
                tempList = items;
                setIconImage(iv, tempList.get(3).getImageRes());
                break;
            case 4:
                iv = (ImageView) findViewById(ViewIds.iv5);
                tempList = items;
                setIconImage(iv, tempList.get(4).getImageRes());
                break;
            case 5:
                iv = (ImageView) findViewById(ViewIds.iv6);
                tempList = items;
                setIconImage(iv, tempList.get(5).getImageRes());
                break;
            case 6:
                iv = (ImageView) findViewById(ViewIds.iv7);
                tempList = items;
                setIconImage(iv, tempList.get(6).getImageRes());
                break;
            case 7:
                iv = (ImageView) findViewById(ViewIds.iv8);
                tempList = items;
                setIconImage(iv, tempList.get(7).getImageRes());
                break;
            case 8:
                iv = (ImageView) findViewById(ViewIds.iv9);
                tempList = items;
                setIconImage(iv, tempList.get(8).getImageRes());
        }
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final int[] getButtonLocation() {
        return buttonLocation;
    }

    public final int[] getFirstIconLocation() {
        return firstIconLocation;
    }


    /**
     * Builds instances that carry param1 and param2 in their arguments Bundle, which onCreate
     * reads back.
     */
    public static final class Factory {
        private Factory() {
        }

        public final GarbageSortFragment newInstance(String param1, String param2) {
            GarbageSortFragment fragment = new GarbageSortFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }

    }
}
