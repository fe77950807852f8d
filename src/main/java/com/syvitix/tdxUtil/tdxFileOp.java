/*
 * Reads and writes text files, keeping an in-memory copy of those whose path contains a name in
 * mListCacheFile, and packs and unpacks zip archives. LoadFile serves a cached copy if present,
 * otherwise reads the whole file as UTF-8 and caches it when its name qualifies. SaveFile writes
 * the file and updates the copy only if one is already cached, and ReFreshCacheFile rereads a
 * cached file from disk by its list name. The cache lives in each instance: getInstance lazily
 * creates a shared one, while the public constructor gives a separate, empty cache; the zip
 * methods use none of this state.
 */
package com.syvitix.tdxUtil;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.http.util.EncodingUtils;

public class tdxFileOp {

    //定义需要进行内存缓存的主接口文件
    public final static String CACHEFILE_BINDINFO = "bindinfo.xml";
    /**
     * Full file path mapped to its cached text content.
     */
    private HashMap<String, String> mFileMap = new HashMap<String, String>();
    /**
     * List name mapped to the full path last cached under it, so ReloadCacheFile can find that
     * path again.
     */
    private HashMap<String, String> mFileNameMap = new HashMap<String, String>();
    private ArrayList<String> mListCacheFile;
    private static tdxFileOp singleInstance = null;

    public static tdxFileOp getInstance() {
        if (singleInstance == null) {
            singleInstance = new tdxFileOp();
        }
        return singleInstance;
    }

    public tdxFileOp() {
        initCacheFileList();
    }


    private void initCacheFileList() {
        //初始化需要内存缓存的文件列表
        mListCacheFile = new ArrayList<String>();
        mListCacheFile.add(CACHEFILE_BINDINFO);
    }


    /**
     * Matching is by substring, so both "/x/bindinfo.xml" and "/x/bindinfo.xml.bak" qualify for
     * the key bindinfo.xml. The first content cached for a path stays until RefreshCacheFile or
     * ReloadCacheFile replaces it.
     */
    private void CacheFile(String szFullFileName, String szCont) {
        //将文件内容缓存起来，文件列表必须先在List中存在，文件名中不能包含路径名称
        if (mFileMap.containsKey(szFullFileName))
            return;

        int nNum = mListCacheFile.size();
        for (int i = 0; i < nNum; i++) {
            String szKey = mListCacheFile.get(i);
            if (szFullFileName.contains(szKey)) {
                mFileNameMap.put(szKey, szFullFileName);
                mFileMap.put(szFullFileName, szCont);
                return;
            }
        }
    }

    /**
     * Returns null when the path has never been cached.
     */
    private String GetCacheFile(String szFullFileName){
        //获取缓存内容，如果内容为空表示没有
        return mFileMap.get(szFullFileName);
    }

    /**
     * Only paths already cached are updated, so saving a file that was never loaded does not add
     * it to the cache.
     */
    private void RefreshCacheFile(String szFullFileName, String szCont){
        //刷新内存中的缓存信息
        if (!mFileMap.containsKey(szFullFileName))
            return;

        int nNum = mListCacheFile.size();
        for (int i = 0; i < nNum; i++) {
            String szKey = mListCacheFile.get(i);
            if (szFullFileName.contains(szKey)) {
                mFileMap.put(szFullFileName, szCont);
                return;
            }
        }
    }

    /**
     * Does nothing if the key was never cached; if reading fails, the old cached content is kept.
     */
    private void ReloadCacheFile(String szKey){
        //重新加载缓存文件
        String szFullFileName = mFileNameMap.get(szKey);
        if ((szFullFileName==null) || !mFileMap.containsKey(szFullFileName))
            return;

        File file = new File(szFullFileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            String res = EncodingUtils.getString(buffer, "UTF-8");
            fis.close();

            mFileMap.put(szFullFileName, res);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String LoadFile(String szFullFileName) {
        //先尝试从缓存中获取内容
        String szResult = GetCacheFile(szFullFileName);
        // An empty cached string counts as a miss, so an empty cached file is read from disk on
        // every call.
        if ((szResult!=null) && !szResult.isEmpty()){
            return szResult;
        }

        File file = new File(szFullFileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            String res = EncodingUtils.getString(buffer, "UTF-8");
            fis.close();

            //放入缓存中
            CacheFile(szFullFileName, res);

            return res;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returned on any read failure, which callers cannot tell apart from an empty file.
        return "";
    }

    /**
     * Returns 1 after the whole file is overwritten, 0 if opening or writing fails.
     */
    public int SaveFile(String szFullFileName, String szCont) {

        File file = new File(szFullFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // getBytes uses the platform default charset, which on Android is UTF-8, matching the
            // UTF-8 decoding in LoadFile.
            byte[] bytes = szCont.getBytes();
            fos.write(bytes);
            fos.close();

            //更新缓存内容
            RefreshCacheFile(szFullFileName, szCont);

            return 1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void ReFreshCacheFile(String szkey){
        //重新加载对应主键的内容，szkey要在列表中
        ReloadCacheFile(szkey);

        return;
    }

    /*!
     *  @brief      文件压缩到指定文件 如果szPath是文件夹则只会压指文件夹中的文件
     *  @param[in]  szPath  路径 可以是文件或文件夹
     *  @param[in]  szNewName  新生成的压缩文件名
     *  @return	    新压缩文件的大小
     */
    public long fileToZip(String szPath, String szNewName) {
        // Stays -1 if the path does not exist, a directory is empty or unlistable, or an
        // IOException occurs; otherwise it becomes the total bytes read from the inputs.
        long flag = -1;
        //要返回的文件
        File zipFile = null;
        File file = new File(szPath);
        BufferedInputStream bis = null;
        ZipOutputStream zos = null;
        //判断文件中存在
        if (!file.exists()) {
            return flag;
        }
        File[] fileArr;
        if (!file.isDirectory()) {
            fileArr = new File[1];
            fileArr[0] = file;
        } else {
            // Only the directory's direct children are listed; a subdirectory among them makes
            // FileInputStream throw, which ends zipping with -1.
            fileArr = file.listFiles();
            if (fileArr == null || fileArr.length == 0) {
                return flag;
            }
            //先删除文件夹中原来的压缩文件
            for (File f : fileArr) {
                // This also deletes an older archive with the target name if szNewName lies in
                // this directory, so the new archive never includes a zip.
                if (f.getName().endsWith(".zip")) {
                    f.delete();
                }
            }
        }
        zipFile = new File(szNewName);
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            //设置ZipEntry对象
            ZipEntry entry = null;
            //读取内容字节数组
            byte[] buffer = new byte[1024];
            //读取到的字节数
            int length = 0;
            int zipSize = 0;
            //循环写入多份文件
            for (int i = 0; i < fileArr.length; i++) {
                //跳过已删除的旧压缩文件
                if (!fileArr[i].exists()) {
                    continue;
                }
                // Entry names are bare file names, so the archive is flat.
                entry = new ZipEntry(fileArr[i].getName());
                //写入一个新的ZIP条目并将流定位到条目数据的开始处
                zos.putNextEntry(entry);
                bis = new BufferedInputStream(new FileInputStream(fileArr[i]), buffer.length);
                while ((length = bis.read(buffer)) != -1) {
                    zos.write(buffer, 0, length);
                    zipSize += length;
                }
                bis.close();
            }
            // The sum of uncompressed input sizes, not the archive's size on disk: files of 1000
            // and 300 bytes give 1300.
            flag = zipSize;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /*!
     *  @brief      多个文件的压缩方法
     *  @return	    新压缩文件的大小
     */
    public static int fileToZip(String[] pathList, String pubPath, String szNewName) {
        // Returns -1 for a null list; an empty list still writes an empty archive and returns 0.
        int flag = -1;
        if (pathList != null) {
            ArrayList<String> filePathList = new ArrayList<>();
            for (String path : pathList) {
                // Each name is resolved under pubPath by plain concatenation, so pubPath needs a
                // trailing separator unless the names start with one.
                filePathList.addAll(traverseFiles(pubPath + path));
            }
            BufferedInputStream bis = null;
            ZipOutputStream zos = null;
            try {
                zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(szNewName)));
                //设置ZipEntry对象
                ZipEntry entry = null;
                //读取内容字节数组
                byte[] buffer = new byte[1024];
                //读取到的字节数
                int length = 0;
                int zipSize = 0;
                //循环写入多份文件
                for (int i = 0; i < filePathList.size(); i++) {
                    File file = new File(filePathList.get(i));
                    // traverseFiles also returns paths that do not exist, so they are filtered out
                    // here.
                    if (file.exists()) {
                        // Stripping pubPath keeps the relative path as the entry name: with
                        // pubPath "/sdcard/app/", the file "/sdcard/app/log/a.txt" becomes
                        // "log/a.txt". replace removes every occurrence, not only the leading one.
                        entry = new ZipEntry(filePathList.get(i).replace(pubPath, ""));
                        //写入一个新的ZIP条目并将流定位到条目数据的开始处
                        zos.putNextEntry(entry);
                        bis = new BufferedInputStream(new FileInputStream(file), buffer.length);
                        while ((length = bis.read(buffer)) != -1) {
                            zos.write(buffer, 0, length);
                            zipSize += length;
                        }
                        bis.close();
                    }
                }
                flag = zipSize;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (zos != null) {
                        zos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return flag;
    }

    /*!
     *  @brief      将zip文件解压
     *  @param[in]  zipPath  下载的zip文件路径
     *  @param[in]  filePath  解压到的文件
     *  @return	    解压成功返回0，遇到错误停止返回-1
     */
    public static int deCompress(String zipPath, String filePath) {
        int flag = -1;
        InputStream is = null;
        try {
            is = new FileInputStream(zipPath);
            // The second overload closes the ZipInputStream, which also closes this file stream.
            flag = deCompress(is, filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /*!
     *  @brief      将zip文件解压
     *  @param[in]  filePath  解压到的文件
     *  @return	    解压成功返回0，遇到错误停止返回-1
     */
    public static int deCompress(InputStream is, String filePath) {
        ZipInputStream zipIn = null;
        int flag = -1;
        try {
            zipIn = new ZipInputStream(new BufferedInputStream(is));
            //实例化ZipEntry
            ZipEntry ze = null;
            //遍历所有zip文件里面的文件
            while ((ze = zipIn.getNextEntry()) != null) {
                String filename = ze.getName();
                //防止有些解压出来的文件名为空
                if (TextUtils.isEmpty(filename)) {
                    continue;
                }
                //防止zip漏洞，禁止相对路径进行操作
                if(filename.contains("../")){
                    continue;
                }
                //创建文件
                File file = new File(filePath + filename);
                if(file == null){
                    continue;
                }
                //CWE-23
                if(!file.getCanonicalPath().startsWith(new File(filePath).getCanonicalPath())){
                    continue;
                }
                //判断当前文件是否为文件夹
                if (ze.isDirectory()) {
                    if (!file.exists()) {
                        // mkdirs also creates any missing parent folders.
                        file.mkdirs();
                    }
                } else {
                    // Parent folders are created here because an archive may list a file without a
                    // separate directory entry for its folder.
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    //将zip包里面的文件输出到上面创建的解压缩文件里
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                    int count = -1;
                    //读取内容字节数组
                    byte[] buffer = new byte[1024];
                    // zipIn.read returns -1 at the end of the current entry, not the whole
                    // archive, so each file gets only its own bytes.
                    while ((count = zipIn.read(buffer)) != -1) {
                        bos.write(buffer, 0, count);
                    }
                    bos.close();
                }
            }
            // Reached only after every entry is handled; an IOException midway returns -1 but
            // leaves already extracted files on disk.
            flag = 0;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipIn != null) {
                    zipIn.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /*!
     *  @brief      递归获取目录下所有文件
     *  @param[in]  path  父目录
     *  @return	    文件路径列表
     */
    public static List<String> traverseFiles(String path) {
        // Recurses through subdirectories and returns files only; a path that is not a directory,
        // including one that does not exist, is returned as is.
        List<String> files = new ArrayList<>();
        File file = new File(path);
        if (file.isDirectory()) {
            for (File f : file.listFiles()) {
                files.addAll(traverseFiles(f.getPath()));
            }
        } else {
            files.add(file.getPath());
        }
        return files;
    }

}
