/*
 * Zips a list of files and folders into one zip file on an AsyncTask background thread.
 * doInBackground calls toZip, which returns "-2" when none of the paths exist and an elapsed-time
 * string otherwise; an exception becomes a null result. onPostExecute then maps these to listener
 * codes -2, 0 and -1. The list-level compress names each top-level entry after the file itself and
 * hands folder contents to the recursive compress.
 */
package com.syvitix.tdxUtil;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The execute arguments are ignored; all inputs come from the constructor.
 */
public class ZipUtil extends AsyncTask<String, Void, String> {
	private static final int BUFFER_SIZE = 2048;
	private String[] msrcDir = new String[0];
	private String moutDir = "";
	private boolean mKeepDirStructure = true;

	private tdxZipUtilCallBackListener mtdxZipUtilCallBackListener = null;

	private Context mContext = null;

	public ZipUtil(Context context,String[] srcDir, String outDir, boolean KeepDirStructure,tdxZipUtilCallBackListener theZipUtilCallBackListener) {
		mContext = context;
		msrcDir = srcDir;
		moutDir = outDir;
		mKeepDirStructure = KeepDirStructure;
		mtdxZipUtilCallBackListener = theZipUtilCallBackListener;
	}

	@Override
	protected String doInBackground(String... params) {
		// Stays null when toZip throws, which onPostExecute reports as -1.
		String result = null;
		try {
			result = toZip(msrcDir, moutDir, mKeepDirStructure);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	protected void onPostExecute(String s) {
		super.onPostExecute(s);
		if (s != null) {
			if(mtdxZipUtilCallBackListener != null) {
				// "-2" means every source path was missing; any other non-null string is treated
				// as success.
				if(s.equals("-2")) {
					mtdxZipUtilCallBackListener.onZipUtilCallBack(-2,"暂无日志文件上传");
				}
				else	{
					mtdxZipUtilCallBackListener.onZipUtilCallBack(0,"");
				}

			}
		} else {
			if(mtdxZipUtilCallBackListener != null) mtdxZipUtilCallBackListener.onZipUtilCallBack(-1,"zip error");
		}
	}

	/**
	 * 压缩
	 * 
	 * @param srcDir
	 *            待压缩的文件夹路径
	 * @param KeepDirStructure
	 *            保持原有结构
	 * @param outDir
	 *            压缩文件（zip）保存路径
	 * @return 压缩结果（ms），所有文件均不存在时为"-2"
	 * @throws RuntimeException
	 *             压缩失败会抛出运行时异常
	 */
	public String toZip(String[] srcDir, String outDir, boolean KeepDirStructure) throws RuntimeException,Exception{
		// The output file is opened and truncated before the sources are checked, so it is created
		// even when "-2" is returned; a failure here propagates unwrapped to doInBackground.
		OutputStream out = new FileOutputStream(new File(outDir));
		long start = System.currentTimeMillis();
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(out);
			
			List<File> sourceFileList = new ArrayList<>();
			int nNoExistFileCount = 0;
			for(String szDir : srcDir)	{
				File sourceFile = new File(szDir);
				if(!sourceFile.exists())++nNoExistFileCount;
				sourceFileList.add(sourceFile);
			}
			//所有文件均不存在
			if(sourceFileList.size() == nNoExistFileCount)	{
				return "-2";
			}

			compress(sourceFileList, zos, KeepDirStructure);

			long end = System.currentTimeMillis();
			return (end - start) + " ms";
		} catch (Exception e) {
			// Any failure, including a duplicate entry name, is wrapped so that doInBackground
			// returns null.
			throw new RuntimeException("zip error", e);
		} finally {
			// Closing the zip stream also closes the underlying file stream.
			if (zos != null) {
				try {
					zos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 深度遍历文件夹
	 *
	 * @param sourceFile
	 *            源文件(夹)
	 * @param zos
	 *            zip输出流
	 * @param name
	 *            压缩后的名称
	 * @param KeepDirStructure
	 *            是否保留原来的目录结构,true:保留目录结构;
	 *            false:所有文件跑到压缩包根目录下(注意：不保留目录结构可能会出现同名文件,会压缩失败)
	 * @throws Exception
	 */
	@SuppressWarnings("all")
	private void compress(File sourceFile, ZipOutputStream zos, String name, boolean KeepDirStructure)
			throws Exception {
		byte[] buf = new byte[BUFFER_SIZE];
		// name carries the path inside the archive built by the callers, e.g. "logs/a.txt" when
		// the structure is kept.
		if (sourceFile.isFile()) {
			// 压缩单个文件
			// 压缩后的文件名
			zos.putNextEntry(new ZipEntry(name));
			// copy文件到zip输出流中
			int len;
			FileInputStream in = new FileInputStream(sourceFile);
			while ((len = in.read(buf)) != -1) {
				zos.write(buf, 0, len);
			}
			zos.closeEntry();
			in.close();
		} else {
			File[] listFiles = sourceFile.listFiles();
			// listFiles returns null for an unreadable folder, which is treated like an empty one.
			if (listFiles == null || listFiles.length == 0) {
				// 需要保留原来的文件结构时,需要对空文件夹进行处理
				if (KeepDirStructure) {
					// 空文件夹的处理
					zos.putNextEntry(new ZipEntry(name + "/"));
					// 没有文件，不需要文件的copy
					zos.closeEntry();
				}

			} else {
				for (File file : listFiles) {
					// 判断是否需要保留原来的文件结构
					if (KeepDirStructure) {
						// 注意：file.getName()前面需要带上父文件夹的名字加一斜杠,
						// 不然最后压缩包中就不能保留原来的文件结构,即：所有文件都跑到压缩包根目下
						compress(file, zos, name + "/" + file.getName(), KeepDirStructure);
					} else {
						// Flattening drops the folder prefix, so two files both named a.txt make
						// putNextEntry throw and the whole zip fails.
						compress(file, zos, file.getName(), KeepDirStructure);
					}

				}
			}
		}
	}



	/**
	 * 深度遍历文件夹
	 *
	 * @param sourceFileList
	 *            源文件(夹)
	 * @param zos
	 *            zip输出流
	 * @param KeepDirStructure
	 *            是否保留原来的目录结构,true:保留目录结构;
	 *            false:所有文件跑到压缩包根目录下(注意：不保留目录结构可能会出现同名文件,会压缩失败)
	 * @throws Exception
	 */
	@SuppressWarnings("all")
	private void compress(List<File> sourceFileList, ZipOutputStream zos, boolean KeepDirStructure)
			throws Exception {
		byte[] buf = new byte[BUFFER_SIZE];
		for(File sourceFile : sourceFileList)	{
			// Only the last path element is used, so a source such as /data/x/logs appears in the
			// archive as logs.
			String name = sourceFile.getName();

            // Paths that do not exist were already counted in toZip and are skipped here without
            // error.
            if(!sourceFile.exists())	{
				continue;
			}
			if (!sourceFile.isDirectory()) {
				// 压缩单个文件
				// 压缩后的文件名
				zos.putNextEntry(new ZipEntry(name));
				// copy文件到zip输出流中
				int len;
				FileInputStream in = new FileInputStream(sourceFile);
				while ((len = in.read(buf)) != -1) {
					zos.write(buf, 0, len);
				}
				zos.closeEntry();
				in.close();
			} else {
				File[] listFiles = sourceFile.listFiles();
				if (listFiles == null || listFiles.length == 0) {
					// 需要保留原来的文件结构时,需要对空文件夹进行处理
					if (KeepDirStructure) {
						// 空文件夹的处理
						zos.putNextEntry(new ZipEntry(name + "/"));
						// 没有文件，不需要文件的copy
						zos.closeEntry();
					}

				} else {
					for (File file : listFiles) {
						// 判断是否需要保留原来的文件结构
						if (KeepDirStructure) {
							// 注意：file.getName()前面需要带上父文件夹的名字加一斜杠,
							// 不然最后压缩包中就不能保留原来的文件结构,即：所有文件都跑到压缩包根目下
							compress(file, zos, name + "/" + file.getName(), KeepDirStructure);
						} else {
							compress(file, zos, file.getName(), KeepDirStructure);
						}

					}
				}
			}
		}
	}

	/**
	 * 回调  成功或失败
	 */
	public interface tdxZipUtilCallBackListener {
		/**
		 * code is 0 on success, -1 on any zip failure and -2 when no source file exists; message
		 * is empty on success.
		 */
		void onZipUtilCallBack(int code, String message);
	}
}
