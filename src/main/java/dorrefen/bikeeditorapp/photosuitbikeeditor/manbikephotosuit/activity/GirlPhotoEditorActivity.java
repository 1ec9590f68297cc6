/*
 * Globals.selectedBitmap is shown inside a FrameLayout, and stickers are dropped on top of it.
 * Each sticker is its own ImageView with a separate MultiTouchListener, so each is moved, scaled
 * and turned on its own. Saving turns the whole FrameLayout, picture and stickers together, into
 * one bitmap through EditActivity.getMainFrameBitmap. It then writes that bitmap to a timestamped
 * file, puts the path in MyCreationActivity.pos for the share screen and closes this screen.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.MyTouch.MultiTouchListener;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.fragment.StickerDialogFragment;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Puts stickers on the composed picture from Globals.selectedBitmap, and saves the result as a PNG
 * in Const.AppPATH before showing it on the share screen.
 */
public class GirlPhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This container holds the photo and every sticker, and whatever it draws is what gets saved.
     */
    private FrameLayout fl_editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_photo_editor);
        fl_editor = findViewById(R.id.fl_editor);
        ((ImageView) findViewById(R.id.iv_editor)).setImageBitmap(Globals.selectedBitmap);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivSticker).setOnClickListener(this);
        findViewById(R.id.ivSave).setOnClickListener(this);
    }

    /**
     * Called by StickerDialogFragment with the picked sticker's drawable id.
     */
    public void onStickerItemClick(int image) {
        ImageView sticker = new ImageView(this);
        sticker.setImageResource(image);
        // Each sticker gets a fresh listener, because a listener keeps the gesture state of only
        // one view.
        sticker.setOnTouchListener(new MultiTouchListener());
        // WRAP_CONTENT with CENTER gravity places each new sticker in the middle at the drawable's
        // own size. Later stickers are drawn above earlier ones.
        fl_editor.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSticker:
                new StickerDialogFragment().show(getSupportFragmentManager(), "sticker");
                break;
            case R.id.ivSave:
                saveImage();
                break;
        }
    }

    private void saveImage() {
        Bitmap bitmap = EditActivity.getMainFrameBitmap(fl_editor);
        // The millisecond timestamp makes each save a new file, and the .png suffix is what
        // MyCreationActivity filters on.
        File file = new File(Const.AppPATH, "Photo_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // When writing fails, the screen stays open with its stickers, so saving can be tried
            // again.
            Toast.makeText(this, "Image not saved", Toast.LENGTH_LONG).show();
            return;
        }
        MyCreationActivity.pos = Uri.parse(file.getAbsolutePath());
        startActivity(new Intent(this, ShowCreationImageActivity.class));
        // RESULT_OK reaches the caller only if that caller started this screen for a result.
        setResult(RESULT_OK);
        finish();
    }
}
