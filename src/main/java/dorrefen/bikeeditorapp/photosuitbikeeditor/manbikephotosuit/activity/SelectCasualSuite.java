/*
 * Shows a choice of backgrounds behind the user's photo and, when Done is pressed, captures the
 * combined frame, crops away its transparent edges and opens EraseActivity. initViews puts
 * Globals.selectedBitmap into the photo layer, which is the one that takes touch, and
 * initFrameList fills the list behind the horizontal RecyclerView. changeFrame is called back
 * through ItemChangeFrameClickListener; it swaps the background and records the chosen position in
 * a static field. The Done button runs CreateImageTask, whose onPreExecute does the capture on the
 * UI thread and stores it in the static createdBitmap before onPostExecute starts the next screen.
 * A banner ad is set up in onCreate and released in onDestroy.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.Interface.ItemChangeFrameClickListener;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.MyTouch.FrontOnMultitouch;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter.wweStarAdapter;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.horizon;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;

public class SelectCasualSuite extends AppCompatActivity implements View.OnClickListener, ItemChangeFrameClickListener {
    /**
     * Index into frameList of the background last picked; it is public and static, so it outlives
     * this instance and other classes can read it.
     */
    public static int selectedStarChange;
    /**
     * Result of the last Done press, filled by createImage; it stays null until a capture has run.
     */
    public static Bitmap createdBitmap;
    private static int frameCounter = 0;
    private ImageView selectedCasualImage;
    private ImageView cameraGalleryImage;
    private ImageView spareImageOne;
    private ImageView spareImageTwo;
    private ImageView backButton;
    private ImageView doneButton;
    private FrameLayout mainFrame;
    private RecyclerView rv_wweStar;
    private wweStarAdapter adapterStar;
    private LinearLayoutManager layoutManagerChangeFrame;
    private ArrayList<horizon> frameList;
    private AdView adView;

    private void initViews() {
        rv_wweStar = findViewById(R.id.rv_wweStar);
        selectedCasualImage = findViewById(R.id.ivSelectedCasualSuite);
        cameraGalleryImage = findViewById(R.id.ivCameraGalleryImage);
        cameraGalleryImage.setImageBitmap(Globals.selectedBitmap);
        // FrontOnMultitouch is attached to the photo layer only; the background image gets no
        // touch listener here.
        cameraGalleryImage.setOnTouchListener(new FrontOnMultitouch());
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        doneButton =  findViewById(R.id.ivDone);
        doneButton.setOnClickListener(this);
        mainFrame = findViewById(R.id.mainFrame);
    }

    /**
     * Nine backgrounds, bg2 to bg10; adapter position p maps to frameList.get(p), so the order
     * here is the order shown.
     */
    private void initFrameList() {
        frameList = new ArrayList<>();

        frameList.add(new horizon(R.drawable.bg2));
        frameList.add(new horizon(R.drawable.bg3));
        frameList.add(new horizon(R.drawable.bg4));
        frameList.add(new horizon(R.drawable.bg5));
        frameList.add(new horizon(R.drawable.bg6));
        frameList.add(new horizon(R.drawable.bg7));
        frameList.add(new horizon(R.drawable.bg8));
        frameList.add(new horizon(R.drawable.bg9));
        frameList.add(new horizon(R.drawable.bg10));
    }

    private void initData() {
        initFrameList();
    }

    /**
     * Renders mainFrame (background plus photo) through its drawing cache and crops it to the
     * bounding box of pixels whose ARGB value is non-zero, checking every pixel once.
     */
    public Bitmap captureTrimmedBitmap(){
        mainFrame.setDrawingCacheEnabled(true);
        Bitmap bm = Bitmap.createBitmap(mainFrame.getDrawingCache());
        // Bitmap.setConfig exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bm.setConfig(Bitmap.Config.ARGB_8888);
        }
        mainFrame.setDrawingCacheEnabled(false);

        int width = bm.getWidth();
        int height = bm.getHeight();
        // left and top start at the full size and shrink to the first non-zero column and row;
        // right and bottom hold margins counted in from the far edges. If left still equals width
        // after the scan, no non-zero pixel was found.
        int left = width, right = width, top = height, bottom = height;

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                if (bm.getPixel(x,y) != 0)
                {
                    if (x < left)
                        left = x;
                    // Example: width 100 with the last opaque column at x=89 gives right = 10.
                    if(width - x - 1 < right)
                        right = width - x - 1;
                    if (y < top)
                        top = y;
                    if(height - y - 1 < bottom)
                        bottom = height - y - 1;
                }
            }
        }

        Log.d("Trimed bitmap", "left:"+left + " right:" + right + " top:" + top + " bottom:" + bottom);

        // An empty capture has nothing to trim, so it is returned whole
        if (left == width)
            return bm;
        // Example: a 100x80 capture with content in x 10..89 and y 5..74 gives left 10, right 10,
        // top 5, bottom 5, so the crop is 80x70 starting at (10,5).
        return Bitmap.createBitmap(bm, left, top, width - left - right, height - top - bottom);
    }

    @Override
    public void changeFrame(View view, int position, boolean isReadStatus) {

        // Decodes the full drawable on every tap; position must be a valid index into frameList.
        selectedCasualImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), frameList.get(position).getResourceId()));
        selectedStarChange = position;
        // Full refresh so the adapter can redraw its rows against the new selectedStarChange.
        adapterStar.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDone:
                // A new task is built on each press because an AsyncTask instance can be executed
                // only once.
                new CreateImageTask(this, this).execute();
                break;
        }
    }

    /**
     * The capture happens in onPreExecute, doInBackground only passes createdBitmap through, and
     * onPostExecute then runs on the UI thread.
     */
    private class CreateImageTask extends AsyncTask {
        ProgressDialog progressDialog;
        final SelectCasualSuite activity;

        /**
         * The context argument is not stored; only the activity is kept, for the dialog and the
         * Intent.
         */
        public CreateImageTask(SelectCasualSuite activity, Context context) {
            this.activity = activity;
        }

        public Bitmap createImage(Object[] objectArr) {
            createdBitmap = captureTrimmedBitmap();
            return createdBitmap;

        }

        @Override
        public Object doInBackground(Object[] objectArr) {
            return createdBitmap;
        }

        @Override
        public void onPreExecute() {
            // The non-cancelable dialog blocks input to the screen until onPostExecute dismisses
            // it.
            progressDialog = ProgressDialog.show(activity, "Please Wait", "Creating Image");
            progressDialog.setCancelable(false);
            // The view's drawing cache may only be used on the UI thread
            createImage(null);
        }

        // Dismisses the progress dialog and opens the erase screen.
        @Override
        public void onPostExecute(Object obj) {
            progressDialog.dismiss();
            activity.startActivity(new Intent(activity, EraseActivity.class));
        }

    }


    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_casual_suite);
        AdLoadBanner2();
        initViews();
        initData();

        // frameList must exist before the adapter is built, so initData runs first; the adapter
        // gets this activity as its click listener.
        layoutManagerChangeFrame = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_wweStar.setLayoutManager(layoutManagerChangeFrame);
        adapterStar = new wweStarAdapter(frameList, this);
        rv_wweStar.setAdapter(adapterStar);
    }
    /**
     * The banner is only attempted when Const.isOnline reports a network. If the ad fails to load,
     * a StartApp banner is added to the same container, aligned to the bottom.
     */
    private void AdLoadBanner2() {
        if (Const.isOnline(this)){
            adView = new AdView(this,getResources().getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    RelativeLayout mAdViewLayout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(SelectCasualSuite.this);
                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    mAdViewLayout.addView(startAppBanner, bannerParameters);

                }
            });
       }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            // adView is null when the device was offline, because AdLoadBanner2 creates it only
            // when online.
            adView.destroy();
        }
    }
}
