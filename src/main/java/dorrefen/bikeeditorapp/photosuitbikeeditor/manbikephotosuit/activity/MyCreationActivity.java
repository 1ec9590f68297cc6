/*
 * The file list is read once, in onCreate. Pictures saved while this screen waits in the back
 * stack therefore appear only after it is created again. Each grid cell is an ImageView that Glide
 * fills in the background using Const.albumoption. A tap passes the file's path to
 * ShowCreationImageActivity through the static pos.
 */
package dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.R;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.adapter.BackgroundAdapter;
import dorrefen.bikeeditorapp.photosuitbikeeditor.manbikephotosuit.utils.Const;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists the saved PNGs in Const.AppPATH. A tap opens the share screen on that picture.
 */
public class MyCreationActivity extends AppCompatActivity {
    /**
     * The picture the share screen shows. It holds a plain file path, which ShowCreationImageActivity
     * reads both as an image URI and as a File.
     */
    public static Uri pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // listFiles returns null when the folder is missing or can't be read, which is why an
        // empty array is used in its place below.
        File[] found = new File(Const.AppPATH).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The suffix check is case-sensitive, so a name ending in .PNG is left out.
                return name.endsWith(".png");
            }
        });
        final File[] files = found != null ? found : new File[0];
        GridView gv_creation = findViewById(R.id.gv_creation);
        // Resource id 0 is passed because getView builds its own views and never inflates a
        // layout.
        gv_creation.setAdapter(new ArrayAdapter<File>(this, 0, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is used again, and the new Glide request replaces the image it
                // showed before.
                ImageView imageView = convertView != null ? (ImageView) convertView : BackgroundAdapter.newThumbnail(getContext());
                Glide.with(MyCreationActivity.this).load(files[position]).apply(Const.albumoption).into(imageView);
                return imageView;
            }
        });
        gv_creation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos = Uri.parse(files[position].getAbsolutePath());
                startActivity(new Intent(MyCreationActivity.this, ShowCreationImageActivity.class));
            }
        });
    }
}
