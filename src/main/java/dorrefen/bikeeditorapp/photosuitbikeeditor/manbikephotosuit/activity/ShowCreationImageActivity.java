/*
 * Shows a saved creation from MyCreationActivity.pos and lets the user rate the app or share the
 * image. Each share button builds one ACTION_SEND intent with a caption and a FileProvider URI for
 * the file. It then either pins that intent to a single app's package or opens the system chooser,
 * and a missing app is caught and reported with a toast. bindView wires the buttons after onCreate
 * has set the layout, loaded the banner and replaced the StrictMode VM policy.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;

public class ShowCreationImageActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ic_home;
    private ImageView iv_shareimg;
    private LinearLayout ll_facebook;
    private LinearLayout ll_whatsapp;
    private LinearLayout ll_insta;
    private LinearLayout ll_hike;
    private LinearLayout ll_more;
    private LinearLayout fl_adplaceholder;
    /**
     * Rebuilt from MyCreationActivity.pos on every share click.
     */
    private Uri urishare;
    private ImageView iv_rate;
    private AdView adView;

    private void bindView() {

        ic_home = findViewById(R.id.ic_home);
        ic_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home acts as back, so this screen finishes and the previous one shows again.
                ShowCreationImageActivity.this.onBackPressed();
            }
        });
        iv_shareimg = findViewById(R.id.iv_shareimg);
        // Reads the static Uri held by MyCreationActivity, so that Uri has to point at the image
        // before this screen opens.
        iv_shareimg.setImageURI(MyCreationActivity.pos);

        iv_rate = findViewById(R.id.iv_rate);
        iv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoStore("market://details?id=" + getPackageName());
            }
        });
        iv_rate.startAnimation(AnimationUtils.loadAnimation(this, R.anim.zoominout));

        ll_facebook = findViewById(R.id.ll_facebook);
        ll_whatsapp = findViewById(R.id.ll_whatsapp);
        ll_insta = findViewById(R.id.ll_insta);
        ll_hike = findViewById(R.id.ll_hike);
        ll_more = findViewById(R.id.ll_more);

        ll_facebook.setOnClickListener(this);
        ll_whatsapp.setOnClickListener(this);
        ll_insta.setOnClickListener(this);
        ll_hike.setOnClickListener(this);
        ll_more.setOnClickListener(this);
    }

    /**
     * Any URL is opened with ACTION_VIEW; if no installed activity accepts it, startActivity
     * throws ActivityNotFoundException and a toast is shown instead.
     */
    public void gotoStore(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // One intent serves all five buttons; its type and extras are set before the switch so
        // every branch sends the same content.
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("image/*");
        // The caption appends a store link built from this package name.
        intentShare.putExtra(Intent.EXTRA_TEXT,getResources().getString(
                R.string.app_name)
                + " Create By : "
                + "https://play.google.com/store/apps/details?id="
                + getPackageName());
        // The file path comes from the Uri's string form; getUriForFile throws
        // IllegalArgumentException if the authority or path is not one the FileProvider is
        // configured for.
        urishare = FileProvider.getUriForFile(this, "dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.provider", new File(String.valueOf(MyCreationActivity.pos)));

        intentShare.putExtra(Intent.EXTRA_STREAM, urishare);
        switch (view.getId()) {
            case R.id.ll_facebook:
                try {
                    // setPackage limits the intent to that one app; if it is not installed,
                    // startActivity throws and the catch shows the toast.
                    intentShare.setPackage("com.facebook.katana");
                    startActivity(intentShare);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_whatsapp:
                try {
                    intentShare.setPackage("com.whatsapp");
                    startActivity(intentShare);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_insta:
                try {
                    intentShare.setPackage("com.instagram.android");
                    startActivity(intentShare);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case  R.id.ll_hike:
                try {
                    intentShare.setPackage("com.bsb.hike");
                    startActivity(intentShare);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
           case R.id.ll_more:
                try {
                    startActivity(Intent.createChooser(intentShare, "Share Image using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_creation);
        AdLoadBanner2();
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        // A builder with no options set gives a VM policy with no checks, and it replaces whatever
        // policy the process had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        bindView();
    }
    private void AdLoadBanner2() {
        if (Const.isOnline(this)){
            // The listener is attached after loadAd; onError puts a StartApp Banner at the bottom
            // of the same ads2 container.
            adView = new AdView(this,getResources().getString(R.string.fb_banner1), AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    RelativeLayout mAdViewLayout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(ShowCreationImageActivity.this);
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
        // adView stays null when Const.isOnline returned false, so there is nothing to release
        // then.
        if (adView != null) {
            adView.destroy();
        }
    }
}
