/*
 * Builds and sends an icon request. onPreExecute shows the fragment's progress bar. doInBackground
 * writes a PNG and an appfilter entry for each checked app in fragment.requests into the request
 * folder, zips that folder to IconRequest.zip in requestsPath and deletes it. onPostExecute hides
 * the bar and opens a send chooser with the zip attached, addressed to the app's email with the
 * request subject.
 */
package torleria.theme.dusty.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.crashlytics.android.Crashlytics;

import torleria.theme.dusty.R;
import torleria.theme.dusty.fragments.model.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Sends an icon request: each checked app's icon (PNG) and appfilter line go into
 * requestFilesPath, which is zipped into requestsPath and mailed through a chooser.
 */
final class SendIconRequestTask extends AsyncTask<Void, Void, File> {

    final IconRequestFragment fragment;

    SendIconRequestTask(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected final File doInBackground(Void... params) {
        File filesDir = new File(IconRequestFragment.requestFilesPath);
        // mkdirs also creates missing parents and leaves an existing folder as it is.
        filesDir.mkdirs();
        File zip = new File(IconRequestFragment.requestsPath, "IconRequest.zip");
        try {
            StringBuilder appfilter = new StringBuilder("<resources>\n");
            for (int i = 0; i < fragment.requests.size(); i++) {
                AppInfo app = (AppInfo) fragment.requests.get(i);
                // Unchecked apps get neither a PNG nor an appfilter line.
                if (!app.checked) {
                    continue;
                }
                // The drawable name is the app's label in lower case, other characters as "_".
                String name = app.title.toLowerCase().replaceAll("[^a-z0-9]", "_");
                // Example: package com.x, class com.x.Main and label "My App!" give <item
                // component="ComponentInfo{com.x/com.x.Main}" drawable="my_app_" />. Two labels
                // that map to the same name write the same PNG, the later replacing the earlier,
                // while both lines stay.
                appfilter.append("    <item component=\"ComponentInfo{").append(app.packageName).append("/")
                        .append(app.className).append("}\" drawable=\"").append(name).append("\" />\n");
                // Icons are drawn at 192x192 px, whatever their kind.
                Bitmap bitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
                // The bounds stretch the drawable over the whole 192x192 bitmap.
                app.icon.setBounds(0, 0, 192, 192);
                app.icon.draw(new Canvas(bitmap));
                FileOutputStream out = new FileOutputStream(new File(filesDir, name + ".png"));
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            }
            appfilter.append("</resources>\n");
            FileWriter writer = new FileWriter(new File(filesDir, "appfilter.xml"));
            writer.write(appfilter.toString());
            writer.close();
        } catch (IOException e) {
            // An IOException ends the loop; whatever was written so far is still zipped, and the
            // folder is still deleted.
            Crashlytics.getInstance().core.logException(e);
        }
        IconRequestFragment.zipFolder(IconRequestFragment.requestFilesPath, zip.getAbsolutePath());
        // The loose PNGs and appfilter.xml are removed after zipping, so only the zip remains.
        IconRequestFragment.deleteRecursively(filesDir);
        return zip;
    }

    @Override
    protected final void onPostExecute(File zip) {
        fragment.progressBar.setVisibility(View.GONE);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/zip");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.app_email)});
        send.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.icon_request_subject));
        // Uri.fromFile hands the receiving app a file URI pointing at the zip.
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zip));
        fragment.getActivity().startActivity(Intent.createChooser(send, fragment.getString(R.string.icon_request_subject)));
    }
}
