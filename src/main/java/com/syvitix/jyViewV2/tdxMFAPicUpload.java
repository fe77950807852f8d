/*
 * Downloads an image from a URL on a background thread and saves it under the external storage
 * DCIM/Camera folder. It then registers the file with the media store and a scanner broadcast, and
 * shows the outcome as a toast. doInBackground returns the tip text, and onPostExecute displays it
 * on the UI thread. Any exception along the way becomes a failure message that carries the
 * exception's localized text.
 */
package com.syvitix.jyViewV2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.syvitix.AndroidCore.tdxAppFuncs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class tdxMFAPicUpload extends AsyncTask<String, Void, String>
{
    /**
     * Holds the first argument passed to execute, which is the image URL.
     */
    private String imgurl = "";

    @Override
    protected String doInBackground(String... params)
    {
        imgurl = params[0];
        String szTips  = "";
        try
        {
            String galleryPath = Environment.getExternalStorageDirectory()
                    + File.separator + Environment.DIRECTORY_DCIM
                    + File.separator + "Camera" + File.separator;
            //按照最后一个 / 位置分割URL
            int nLastPos = imgurl.lastIndexOf("/");
            // The file name is the text after the last slash, with ".jpg" appended below; a URL
            // ending in "/b123" gives "b123.jpg".
            String szfileName = imgurl.substring(nLastPos+1);
            //创建目录
            File fileOriginal = new File(galleryPath);
            // Creates the Camera folder, including any missing parents, only when it is absent.
            if (!fileOriginal.exists())
            {
                fileOriginal.mkdirs();
            }
            //创建文件
            File file = new File(galleryPath, szfileName + ".jpg");

            InputStream inputStream = null;

            @SuppressWarnings("deprecation")
            URL enty = new URL(imgurl);

            HttpURLConnection conn = (HttpURLConnection) enty.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(20000);
            // The input stream is opened only on HTTP 200. Any other status leaves it null, so the
            // first read throws and the catch returns the failure text.
            if (conn.getResponseCode() == 200)
                inputStream = conn.getInputStream();

            byte[] buffer = new byte[4096];

            FileOutputStream outStream = new FileOutputStream(file);

            // Copies the body in 4096-byte chunks until read returns -1.
            while (true)
            {
                int len = inputStream.read(buffer);

                if (len == -1) break;

                outStream.write(buffer, 0, len);
            }

            outStream.close();
            szTips = "图片已保存,请到相册查看";

            //插入相册
            Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
            // The saved file is decoded into a Bitmap and inserted through the main activity's
            // content resolver, with the file path as its title.
            android.provider.MediaStore.Images.Media.insertImage
            (
                tdxAppFuncs.getInstance().getMainActivity().getContentResolver(), bmp, file.toString(), null
            );
            //刷新相册
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // A media scanner broadcast for the file's URI lets the gallery pick up the new file.
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            tdxAppFuncs.getInstance().getMainActivity().sendBroadcast(intent);
        }
        catch (Exception e)
        {
            szTips = "保存失败！" + e.getLocalizedMessage();
        }

        return szTips;
    }

    @Override
    protected void onPostExecute(String result)
    {
        // Runs on the UI thread and shows either the success tip or the failure text.
        tdxAppFuncs.getInstance().GetRootView().ToastTs(result);
    }
}
