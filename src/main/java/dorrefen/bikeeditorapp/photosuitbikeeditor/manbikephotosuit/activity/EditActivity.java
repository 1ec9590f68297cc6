/*
 * Runs a photo composing screen. The image in Globals.selectedBitmap is shown in gal_img, layered
 * in main_frm with a movable suit overlay (suit_img) and a background (background_img). The Suits,
 * Background and Opacity buttons open bottom panels for picking a suit or background from
 * horizontal lists, choosing a solid background color, or fading the photo and suit with seek
 * bars. Eraser opens EraseActivity as request 1, and on success the photo is rebuilt from
 * Edit_bit. Done renders main_frm into Globals.selectedBitmap and opens GirlPhotoEditorActivity as
 * request 1025, whose success also finishes this screen. Both launches may first show an
 * interstitial from MyApplication and start the next screen only once it closes.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.MyApplication;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.MyTouch.MultiTouchListener;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.BackgroundModel;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter.BackgroundAdapter;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter.SuitAdapter;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Public static source photo. onCreate fills it from Globals.selectedBitmap and bitmap() draws
     * from it. Result code 1 re-reads it, so any change made to it before that result changes what
     * is rebuilt.
     */
    public static Bitmap Edit_bit = null;
    private Animation anim_bottom_top;
    public BackgroundAdapter backgroundAdapter;
    private ImageView bg_color;
    private Bitmap scaledBitmap = null;
    private Bitmap mirroredBitmap = null;
    private HorizontalListView hlv_background;
    private HorizontalListView hlv_suits;
    private ImageView ivBack;
    private ImageView ivDone;
    private ImageView ivSave;
    private LinearLayout ll_Background;
    private LinearLayout ll_Eraser;
    private LinearLayout ll_Opacity;
    private LinearLayout ll_Suits;
    private LinearLayout ll_background;
    private LinearLayout ll_bottom;
    private LinearLayout ll_brightness;
    private LinearLayout ll_suits;
    private FrameLayout main_frm;
    private SeekBar seek_pic;
    private SeekBar seek_suit;
    public SuitAdapter suitAdapter;
    public ImageView gal_img;
    public ImageView suit_img;
    public ImageView background_img;
    /**
     * Size of Edit_bit, captured once in onCreate. bitmap() sizes its output and draw rect from
     * these, so they must be set before it runs.
     */
    private int width;
    private int height;

    /**
     * Filled by BackgroundArrayList in list order, so a position in hlv_background indexes
     * straight into it on item click.
     */
    ArrayList<BackgroundModel> backgrlist = new ArrayList<>();
    /**
     * Filled by SuitArrayList. Positions in hlv_suits index into it the same way.
     */
    ArrayList<BackgroundModel> suitlist = new ArrayList<BackgroundModel>();



    /**
     * Appends nine entries, the first pairing R.mipmap.none with R.mipmap.trans. Each call appends
     * rather than replaces, and setBackground is its only caller.
     */
    private void BackgroundArrayList() {
        this.backgrlist.add(new BackgroundModel(R.mipmap.none, R.mipmap.trans));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_1,R.drawable.bg_1));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_2, R.drawable.bg_2));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_3, R.drawable.bg_3));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_5, R.drawable.bg_5));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_6, R.drawable.bg_6));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_7, R.drawable.bg_7));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_8, R.drawable.bg_8));
        this.backgrlist.add(new BackgroundModel(R.drawable.th_9, R.drawable.bg_9));

    }
    /**
     * Snapshots main_frm into Globals.selectedBitmap before any navigation, so the next screen
     * reads the composed image. If the Google interstitial is loaded, ADSDialog runs and the next
     * screen opens from onAdClosed. Otherwise it opens at once and a StartApp ad is shown.
     */
    private void Create_save_image() {
        Globals.selectedBitmap = getMainFrameBitmap(main_frm);
        if (MyApplication.mInterstitialAd.isLoaded()) {
            MyApplication.ADSDialog(this);
            // setAdListener replaces the previous listener on each press, so only the latest one
            // launches the screen. onDestroy clears it.
            MyApplication.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requests a fresh ad before leaving, so isLoaded can be true again on a later
                    // press.
                    MyApplication.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    EditActivity.this.startActivityForResult(new Intent(EditActivity.this, GirlPhotoEditorActivity.class), 1025);
                }
            });
            // Returning here keeps the screen from being started twice; the listener starts it
            // later.
            return;
        }
        startActivityForResult(new Intent(this, GirlPhotoEditorActivity.class), 1025);
        StartAppAd.showAd(this);
    }

    /**
     * Appends thirteen suit entries. setSuitList is the only caller, and it also shows bg2, the
     * first entry's frame, before any tap.
     */
    private void SuitArrayList() {
        this.suitlist.add(new BackgroundModel(R.drawable.th2, R.drawable.bg2));
        this.suitlist.add(new BackgroundModel(R.drawable.th3, R.drawable.bg3));
        this.suitlist.add(new BackgroundModel(R.drawable.th4, R.drawable.bg4));
        this.suitlist.add(new BackgroundModel(R.drawable.th5, R.drawable.bg5));
        this.suitlist.add(new BackgroundModel(R.drawable.th6, R.drawable.bg6));
        this.suitlist.add(new BackgroundModel(R.drawable.th7, R.drawable.bg7));
        this.suitlist.add(new BackgroundModel(R.drawable.th8, R.drawable.bg8));
        this.suitlist.add(new BackgroundModel(R.drawable.th9, R.drawable.bg9));
        this.suitlist.add(new BackgroundModel(R.drawable.th10, R.drawable.bg10));
        this.suitlist.add(new BackgroundModel(R.drawable.th11, R.drawable.bg11));
        this.suitlist.add(new BackgroundModel(R.drawable.th12, R.drawable.bg12));
        this.suitlist.add(new BackgroundModel(R.drawable.th13, R.drawable.bg13));
        this.suitlist.add(new BackgroundModel(R.drawable.th14, R.drawable.bg14));
    }

    /**
     * Binds the bottom panels and wires their lists and seek bars. It relies on bindView having
     * already set suit_img and background_img, since setSuitList and setBackground use both.
     */
    private void bindBottom() {
        this.ll_bottom = findViewById(R.id.ll_bottom);
        this.ll_suits = findViewById(R.id.ll_suits);
        this.hlv_suits = findViewById(R.id.hlv_suits);
        // Must come after the hlv_suits lookup, which setSuitList attaches its adapter to.
        setSuitList();
        this.ll_background = findViewById(R.id.ll_background);
        this.hlv_background = findViewById(R.id.hlv_background);
        this.bg_color = findViewById(R.id.bg_color);
        this.bg_color.setOnClickListener(this);
        setBackground();
        this.ll_brightness = findViewById(R.id.ll_brightness);
        this.seek_suit = findViewById(R.id.seek_suit);
        seek_Suit_change();
        this.seek_pic = findViewById(R.id.seek_pic);
        seek_Pic_change();
    }
    /**
     * Finds the main views and registers this activity as click handler for the toolbar and panel
     * buttons. onCreate runs it before bindBottom.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindView() {
        this.main_frm = findViewById(R.id.main_frm);
        // Returning false consumes nothing, so main_frm handles each touch as it would with no
        // listener.
        this.main_frm.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        ivDone = findViewById(R.id.ivDone);
        ivDone.setOnClickListener(this);
        this.gal_img = findViewById(R.id.gal_img);
        // The photo and the suit each get their own MultiTouchListener instance.
        this.gal_img.setOnTouchListener(new MultiTouchListener());
        this.suit_img = findViewById(R.id.suit_img);
        this.background_img = findViewById(R.id.background_img);
        this.ivBack = findViewById(R.id.ivBack);
        // Same id as ivDone, so both fields hold one view, and its click runs the ivDone branch.
        this.ivSave = findViewById(R.id.ivDone);
        this.ivBack.setOnClickListener(this);
        this.ivSave.setOnClickListener(this);
        this.ll_Suits = findViewById(R.id.ll_Suits);
        this.ll_Suits.setOnClickListener(this);
        this.ll_Background = findViewById(R.id.ll_Background);
        this.ll_Eraser = findViewById(R.id.ll_Eraser);
        this.ll_Opacity = findViewById(R.id.ll_Opacity);
        this.ll_Opacity.setOnClickListener(this);
        this.ll_Background.setOnClickListener(this);
        this.ll_Eraser.setOnClickListener(this);
    }


    /**
     * Output is 80% x 70% of the source size, and the source is stretched into a rect 90% x 90% of
     * it from the origin. Example: a 1000x800 source gives an 800x560 bitmap with the image drawn
     * into 900x720, so its right and bottom parts fall outside. The width and height fields must
     * already be set from Edit_bit.
     */
    private Bitmap bitmap() {
        Bitmap bitmap = Bitmap.createBitmap((int)(0.8 * width), (int)(0.7 * height),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(Edit_bit, null,new Rect(0,0,(int)(0.9 * width),(int)(0.9 * height)), new Paint());
        return bitmap;
    }

    /**
     * Renders the frame and its children at their laid-out size into a new ARGB_8888 bitmap.
     * Before layout the width or height is 0, and Bitmap.createBitmap throws
     * IllegalArgumentException.
     */
    static Bitmap getMainFrameBitmap(FrameLayout frameLayout) {
        Bitmap createBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(createBitmap));
        return createBitmap;
    }

    /**
     * Shows the bottom bar with all three panels hidden and slides it in. Each caller then makes
     * its own panel visible, so at most one panel shows at a time.
     */
    private void openAnimation() {
        this.ll_bottom.setVisibility(View.VISIBLE);
        this.ll_suits.setVisibility(View.GONE);
        this.ll_background.setVisibility(View.GONE);
        this.ll_brightness.setVisibility(View.GONE);
        this.anim_bottom_top = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_top);
        this.ll_bottom.startAnimation(this.anim_bottom_top);
    }

    // Mirrors the bitmap horizontally.
    private Bitmap prescale(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A -1 x scale flips around the origin. createBitmap shifts the result back into positive
        // coordinates, so the output keeps the source size.
        matrix.preScale(-1.0f, 1.0f);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // Marks the result as 160 dpi, which decides how it scales when drawn with density
        // scaling.
        createBitmap.setDensity(DisplayMetrics.DENSITY_MEDIUM);
        return createBitmap;
    }

    private void seek_Pic_change() {
        this.seek_pic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // setImageAlpha exists from API 16, which this annotation records.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly on the 0 to 255 image alpha scale: 0 hides the photo,
                // 255 shows it fully, and the background is unaffected.
                EditActivity.this.gal_img.setImageAlpha(progress);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void seek_Suit_change() {
        this.seek_suit.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // ImageView's int setAlpha uses the same 0 to 255 scale as the photo bar, unlike
                // View.setAlpha(float).
                EditActivity.this.suit_img.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows bg_1 first, fills and attaches the background list, and on a tap swaps
     * background_img's background to that entry's frame.
     */
    private void setBackground() {

        background_img.setBackgroundResource(R.drawable.bg_1);
        BackgroundArrayList();
        backgroundAdapter = new BackgroundAdapter(this, backgrlist);
        hlv_background.setAdapter(backgroundAdapter);

        hlv_background.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Passes the tapped position to the adapter, then notifyDataSetChanged asks the
                // list to rebind its rows.
                backgroundAdapter.selectedPosition(position);
                backgroundAdapter.notifyDataSetChanged();
                int frame = backgrlist.get(position).getFrame();
                // Clearing first drops any color from the picker or any earlier frame before the
                // chosen resource loads. Position 0 loads R.mipmap.trans.
                background_img.setBackground(null);
                background_img.setBackgroundResource(frame);
            }
        });
    }

    /**
     * Shows Edit_bit itself, not scaledBitmap. onResume calls it again so the view reflects
     * Edit_bit as it currently stands.
     */
    private void setBitmap() {
        this.gal_img.setImageBitmap(Edit_bit);
    }

    private void setSuitList() {

        this.suit_img.setImageResource(R.drawable.bg2);
        suit_img.setOnTouchListener(new MultiTouchListener());
        SuitArrayList();
        suitAdapter = new SuitAdapter(this, this.suitlist);
        hlv_suits.setAdapter(this.suitAdapter);
        hlv_suits.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EditActivity.this.suitAdapter.selectedPosition(position);
                EditActivity.this.suitAdapter.notifyDataSetChanged();
                int frame = EditActivity.this.suitlist.get(position).getFrame();
                EditActivity.this.suit_img.setBackground(null);
                // Only the drawable changes, so the alpha set through seek_suit stays applied to
                // the new suit.
                EditActivity.this.suit_img.setImageResource(frame);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the current images as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Rebuilds from the public static Edit_bit as it stands when the result
                    // arrives. Width and height keep the values from onCreate.
                    this.scaledBitmap = bitmap();
                    this.mirroredBitmap = prescale(this.scaledBitmap);
                    setBitmap();
                    return;
                // Request 1025 is the Done flow. Its success ends this screen and hands RESULT_OK
                // to the screen that started it.
                case 1025:
                    setResult(RESULT_OK);
                    finish();
                    return;
                default:
            }
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Dispatches by view id. Each branch returns, so one click runs one action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bg_color:
                // The picker opens at R.color.blue. Live selection changes are ignored, and only
                // the positive button alters the background.
                ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(getResources().getColor(R.color.blue)).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Resetting the resource to 0 removes the frame drawable, so the picked
                        // color becomes the whole background.
                        background_img.setBackgroundResource(0);
                        background_img.setBackgroundColor(selectedColor);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                }).build().show();
                return;
            case R.id.ivBack:
                // Falls through to the default back handling, which finishes this screen with no
                // result set.
                onBackPressed();
                return;
            case R.id.ivDone:
                Create_save_image();
                return;


            case R.id.ll_Background:
                // Opens the bar with all panels hidden, then reveals only the background list.
                openAnimation();
                ll_background.setVisibility(View.VISIBLE);
                return;

            case R.id.ll_Eraser:


                // Same pattern as Create_save_image but with the Facebook interstitial. If one is
                // loaded, FBADSDialog runs and EraseActivity opens from onInterstitialDismissed;
                // otherwise it opens at once with a StartApp ad. Either way its result returns as
                // request 1.
                if (MyApplication.interstitialAd.isAdLoaded()) {
                    MyApplication.FBADSDialog(EditActivity.this);
                    MyApplication.interstitialAd.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            // Loads the next ad before launching, so isAdLoaded can be true on a
                            // later press.
                            MyApplication.interstitialAd.loadAd();
                            startActivityForResult(new Intent(EditActivity.this, EraseActivity.class), 1);
                        }
                    });


                } else {
                    startActivityForResult(new Intent(this, EraseActivity.class), 1);
                    StartAppAd.showAd(this);
                }

                return;


            case R.id.ll_Opacity:
                openAnimation();
                ll_brightness.setVisibility(View.VISIBLE);
                return;

            case R.id.ll_Suits:
                openAnimation();
                ll_suits.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }

    /**
     * Order matters here. Views are bound before Edit_bit is read, and width and height are set
     * before bitmap() uses them. Globals.selectedBitmap must be non-null on entry, or getWidth
     * throws NullPointerException.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        // The banner loads its own request, apart from the interstitials used on Done and Eraser.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        bindView();
        bindBottom();
        Edit_bit = Globals.selectedBitmap;
        width = Edit_bit.getWidth();
        height = Edit_bit.getHeight();
        this.scaledBitmap = bitmap();
        this.mirroredBitmap = prescale(this.scaledBitmap);
        setBitmap();
    }

    /**
     * Re-applies Edit_bit each time the screen returns to the front, including after a cancelled
     * EraseActivity result that onActivityResult ignores.
     */
    public void onResume() {
        super.onResume();
        setBitmap();
    }

    public void onDestroy() {
        super.onDestroy();
        // The interstitials are shared statics, so their listeners must not keep this screen alive.
        MyApplication.mInterstitialAd.setAdListener(null);
        MyApplication.interstitialAd.setAdListener(null);
    }
}
