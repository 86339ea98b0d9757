// Stand-in for the PhotoPicker library's picker screen (me.iwf.photopicker): lists the device's picture files and returns the chosen paths.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists .jpg, .jpeg, .png, .webp and, with the GIF flag set, .gif files by walking DCIM and
 * Pictures up to three folder levels down, sorted by path and shown as a text list. The library
 * instead queries the media store and shows a thumbnail grid; the result extra is the same list of
 * chosen paths.
 */
public class PhotoPickerActivity extends Activity {

    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = Math.max(1, getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9));
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        final List<String> photos = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), showGif, photos, 3);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), showGif, photos, 3);
        Collections.sort(photos);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        root.addView(done);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photos));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (!selected.remove(path)) {
                    if (selected.size() < maxCount) {
                        selected.add(path);
                    } else {
                        list.setItemChecked(position, false);
                    }
                }
                if (maxCount == 1 && selected.size() == 1) {
                    finishWithSelection();
                }
                updateDone();
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        done.setText("完成 (" + selected.size() + "/" + maxCount + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private static void collect(File dir, boolean showGif, List<String> out, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && depth > 0) {
                collect(file, showGif, out, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || (showGif && name.endsWith(".gif"))) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
