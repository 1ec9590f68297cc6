/*
 * On every start the app folder is prepared through Const.initFiles, and RegistrationIntentService
 * is started unless a stored preference says the token already reached the server. Start asks the
 * system picker for any gallery image. The answer comes back to onActivityResult, which decodes
 * the whole picture into SubFile.Globals.selectedBitmap before opening SelectCasualSuite to use
 * it.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.global.Globals;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adsplashexit.token.RegistrationIntentService;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import java.io.IOException;
import java.io.InputStream;

/**
 * The launcher: Start picks a photo from the gallery for the casual suit screen, My Creation lists
 * the saved pictures. The app registers with the token server until that has succeeded once.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * onActivityResult matches this request code to pick out the answer from the gallery.
     */
    private static final int PICK_IMAGE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Const.initFiles(this);
        // Only TokenJSONParser sets this flag, after a successful answer, so every launch tries
        // again until then.
        if (!Globals.getPrefBoolean(this, Globals.SENT_TOKEN_TO_SERVER)) {
            startService(new Intent(this, RegistrationIntentService.class));
        }
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_my_creation).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.btn_my_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick stays here.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // try-with-resources closes the picker's stream whether decoding works or not.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // The picture is decoded at full size with no sampling. decodeStream returns null
                // for data that is not an image, and that null is what SelectCasualSuite then
                // gets.
                dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.SubFile.Globals.selectedBitmap = BitmapFactory.decodeStream(in);
                startActivity(new Intent(this, SelectCasualSuite.class));
            } catch (IOException e) {
                // This is reached when the URI can't be opened, for example when the file is gone,
                // and the user stays on this screen.
                Toast.makeText(this, "Image not found", Toast.LENGTH_LONG).show();
            }
        }
    }
}
