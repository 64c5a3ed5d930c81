/*
 * Fetches an APK in the background under a progress dialog, then hands the saved file to the
 * system installer or shows a failure toast. onPreExecute, doInBackground and onPostExecute run in
 * that order and share the dialog field. The static path and install helpers can also be used
 * without a download.
 */
package com.dravitro.news.brs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.dravitro.news.activity.WebViewActivity;
import com.dravitro.news.utils.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an app's APK, then installs it. */
public class DownloadTask extends AsyncTask<String, Void, String> {
	private final WebViewActivity activity;
	private final String packageName;
	private final String name;
	private ProgressDialog dialog;

	public DownloadTask(WebViewActivity activity, String packageName, String name) {
		this.activity = activity;
		this.packageName = packageName;
		this.name = name;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(activity, null, "Downloading " + name);
	}

	/** Writes under a temporary name, renamed when complete; returns the path, null on failure. */
	@Override
	protected String doInBackground(String... urls) {
		// For packageName com.example.tv the target is com.example.tv.apk in the app's external
		// files directory. Bytes go first to com.example.tv.apk.part, so a partial download never
		// sits at the final path.
		File file = new File(getFullAppPath(activity, packageName));
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			// An HTTP error status makes getInputStream throw before the part file is opened. Both
			// streams close before disconnect runs.
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				connection.disconnect();
			}
			if (part.renameTo(file)) {
				return file.getPath();
			}
		} catch (IOException e) {
			Trace.e("download " + urls[0], e);
		}
		// Reached on an IOException or a failed rename; it removes any partial file.
		part.delete();
		return null;
	}

	@Override
	protected void onPostExecute(String path) {
		dialog.dismiss();
		if (path != null) {
			installNormal(activity, path);
		} else {
			Toast.makeText(activity, "Download of " + name + " failed", Toast.LENGTH_LONG).show();
		}
	}

	public static String getFullAppPath(Context context, String packageName) {
		return new File(context.getExternalFilesDir(null), packageName + ".apk").getPath();
	}

	public static void installNormal(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
