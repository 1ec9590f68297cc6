/*
 * Shows a sticker picker as a dialog docked to the bottom half of the screen, holding a tab strip
 * and a one-page ViewPager whose page is a three-column grid of sticker drawables. onCreateDialog
 * inflates the layout and wires the tabs and pager through setupViewPager. It then replaces each
 * tab with an icon view. A tap on a sticker reaches OnStickerItemClick through StickerAdapter,
 * which passes the drawable id to the host activity and closes the dialog. The back key also
 * closes it.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity.GirlPhotoEditorActivity;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter.StickerAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class StickerDialogFragment extends DialogFragment implements StickerAdapter.OnrvStickerItemClick {

    BottomSheetBehavior mBottomSheetBehavior;
    ViewPager bottomSheetViewPager;
    TabLayout bottomSheetTabLayout;
    /**
     * Holds one icon per tab, read by tab position, so it needs at least as many entries as the
     * adapter has pages.
     */
    private int[] tabIcons = {R.drawable.trans};

    /**
     * Must run after the tab layout and the pager are looked up. setupWithViewPager at the end
     * creates the tabs from the adapter, and the icon loop in onCreateDialog depends on those
     * tabs.
     */
    private void setupViewPager() {

        // Keeps one page on each side of the current page alive; with a single page this has no
        // further effect.
        bottomSheetViewPager.setOffscreenPageLimit(1);

        //interaction between user and TAB
        bottomSheetTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping a tab moves the pager to the page at the same index.
            public void onTabSelected(TabLayout.Tab tab) {
                bottomSheetViewPager.setCurrentItem(tab.getPosition());
            }
        });


        bottomSheetViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                bottomSheetViewPager.setCurrentItem(position);
            }
        });


        bottomSheetViewPager.setAdapter(new SimplePagerAdapter(getContext()));
        bottomSheetTabLayout.setupWithViewPager(bottomSheetViewPager);
    }

    @Override
    public void OnStickerItemClick(int image) {
        ((GirlPhotoEditorActivity) getActivity()).onStickerItemClick(image);
        dismiss();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_sheet, null);
        final Dialog mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);

        bottomSheetTabLayout = contentView.findViewById(R.id.bottom_sheet_tabs);
        bottomSheetViewPager = contentView.findViewById(R.id.bottom_sheet_viewpager);
        setupViewPager();

        // The window height is half the display height in pixels, for example 960 on a 1920-pixel
        // display, and the window uses full width and bottom gravity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int height = screenHeight / 2;

        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        // Runs after setupViewPager so that the tabs exist. Each tab gets a custom ImageView with
        // its icon, because the page titles are null and the tabs carry no text.
        for (int i = 0; i < bottomSheetTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = bottomSheetTabLayout.getTabAt(i);
            if (tab != null) {
                ImageView v = (ImageView) LayoutInflater.from(bottomSheetTabLayout.getContext()).inflate(R.layout.my_custom_tab, null);
                v.setImageResource(tabIcons[i]);
                tab.setCustomView(v);
            }
        }

        mBottomSheetDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        return true;
                }
                return false;
            }
        });

        mBottomSheetDialog.show();
        return mBottomSheetDialog;
    }

    /**
     * Builds the pager pages. Each call to instantiateItem inflates a fresh grid view, and only
     * position 0 creates a new StickerAdapter over the 35 drawables filled in by getSticker1.
     */
    class SimplePagerAdapter extends PagerAdapter {

        /**
         * These fields hold the grid and adapter of the most recently created page, not one set
         * per page.
         */
        RecyclerView stickerRecyclerView;
        StickerAdapter stickerAdapter;
        ArrayList<Integer> stickerIds = new ArrayList<>();
        ArrayList<Integer> sticker4Ids = new ArrayList<>();
        ArrayList<Integer> sticker5Ids = new ArrayList<>();
        private final Context context;

        private void getSticker4() {
            sticker4Ids.clear();
        }

        private void getSticker5() {
            sticker5Ids.clear();
        }

        public SimplePagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view added in instantiateItem when the pager discards that page.
            container.removeView((View) object);
        }

        /**
         * Clears the list first so that creating the page again does not duplicate entries; the
         * order here is the order shown in the grid.
         */
        public void getSticker1() {
            stickerIds.clear();
            stickerIds.add(R.drawable.st1);
            stickerIds.add(R.drawable.st2);
            stickerIds.add(R.drawable.st3);
            stickerIds.add(R.drawable.st4);
            stickerIds.add(R.drawable.st5);
            stickerIds.add(R.drawable.st6);
            stickerIds.add(R.drawable.st7);
            stickerIds.add(R.drawable.st8);
            stickerIds.add(R.drawable.st9);
            stickerIds.add(R.drawable.st10);
            stickerIds.add(R.drawable.st11);
            stickerIds.add(R.drawable.st12);
            stickerIds.add(R.drawable.st13);
            stickerIds.add(R.drawable.st14);
            stickerIds.add(R.drawable.st15);
            stickerIds.add(R.drawable.st16);
            stickerIds.add(R.drawable.st17);
            stickerIds.add(R.drawable.st18);
            stickerIds.add(R.drawable.st19);
            stickerIds.add(R.drawable.st20);
            stickerIds.add(R.drawable.st21);
            stickerIds.add(R.drawable.st22);
            stickerIds.add(R.drawable.st23);
            stickerIds.add(R.drawable.st24);
            stickerIds.add(R.drawable.st25);
            stickerIds.add(R.drawable.st26);
            stickerIds.add(R.drawable.st27);
            stickerIds.add(R.drawable.st28);
            stickerIds.add(R.drawable.st29);
            stickerIds.add(R.drawable.st30);
            stickerIds.add(R.drawable.st31);
            stickerIds.add(R.drawable.st32);
            stickerIds.add(R.drawable.st33);
            stickerIds.add(R.drawable.st34);
            stickerIds.add(R.drawable.st35);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_nested_scroll, container, false);

            stickerRecyclerView = v.findViewById(R.id.rv_stickerlist);
            stickerRecyclerView.setHasFixedSize(true);

            // With three columns, the 35 stickers fill 12 rows, and the last row holds two.
            stickerRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

            if (position == 0) {
                stickerIds.clear();
                getSticker1();
                stickerAdapter = new StickerAdapter(context, StickerDialogFragment.this, stickerIds);
            }

            stickerRecyclerView.setAdapter(stickerAdapter);

            container.addView(v);
            return v;
        }

        @Override
        public int getCount() {
            // A single page, matching the single entry in tabIcons.
            return 1;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // Pages are identified by the view itself, because instantiateItem returns the view it
            // adds.
            return o == v;
        }

        public CharSequence getPageTitle(int position) {
            return null;
        }
    }

}
