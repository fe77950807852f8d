// Stand-in for the native side of tdxAndroidCore (libTdxAndroidCore, not in the project): the start
// (user path, root view, first run, unzip) and the core handler's messages. What the core only drew or
// sent to the servers is not done here.
package standin.core;

import android.content.Context;
import android.icu.text.Transliterator;
import android.os.Handler;

import com.syvitix.AndroidCore.tdxAndroidCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@Implements(tdxAndroidCore.class)
public class ShadowTdxAndroidCore {
	@RealObject
	private tdxAndroidCore real;

	@Implementation
	protected void tdxAndroidCoreInitalize() {
		Core.reset();
	}

	@Implementation
	protected void tdxAndroidCoreFinalize() {
	}

	@Implementation
	protected void nativeSetOemVersionInfo(int nMajor, int nMinor, int nPrivate) {
		Core.version = String.format(Locale.ROOT, "V%d.%02d", nMajor, nMinor);
	}

	/** The core keeps the handler and the paths, makes the user directory and has Java build the root view. */
	@Implementation
	protected void nativeHandleOnCreate(Context aContext, Object aObj, Handler mOutsideHandle, String szPackageName,
			String szPackageNameRaw, String szAppRootDir, String szSDcardPath, boolean bPhoneStyleFlag,
			boolean bResDebug) {
		Core.androidCore = real;
		Core.handler = mOutsideHandle;
		Core.userPath = szAppRootDir + "/user/";
		Core.sdPath = szSDcardPath == null ? "" : szSDcardPath;
		new File(Core.userPath).mkdirs();
		long handle = Core.newHandle(null);
		Core.objects.put(handle, real.GetRootView(handle));
	}

	@Implementation
	protected boolean nativeHandleOnDestroy() {
		return true;
	}

	@Implementation
	protected String nativeGetUserPath() {
		return Core.userPath;
	}

	/** A first run until the configuration has been copied to the user path. */
	@Implementation
	protected boolean nativeJniFirstRun() {
		return !new File(Core.userPath, "syscfg/UIConfig.xml").isFile();
	}

	@Implementation
	protected int nativeUnzipFile(String szZipPath, String szDestDir) {
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(szZipPath))) {
			File dest = new File(szDestDir).getCanonicalFile();
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				File out = new File(dest, entry.getName()).getCanonicalFile();
				if (!out.getPath().startsWith(dest.getPath()))
					return -1;
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				copy(zip, out);
			}
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	private static void copy(InputStream in, File out) throws IOException {
		try (OutputStream o = new FileOutputStream(out)) {
			byte[] buf = new byte[65536];
			for (int n; (n = in.read(buf)) > 0;)
				o.write(buf, 0, n);
		}
	}

	/** The core's own messages (below the Java range): none that the Java side waits on. */
	@Implementation
	protected void nativeHandleOnMessage(int id, int arg0, int arg1, Object obj) {
	}

	@Implementation
	protected void nativeSetDevSpInfo(int nHeight, int nWidth, float fHRate, float fVRate, int nLayoutStyle,
			int nShowMode, int nDevDpi) {
	}

	@Implementation
	protected void nativeAndroidCoreStart(int nSDKMode) {
	}

	@Implementation
	protected void nativeAndroidCorePause() {
	}

	@Implementation
	public void naitveSetAppInfo(int nType, String szValue) {
	}

	@Implementation
	public void nativeSetProperty(int nPropCode, float fPropValue) {
	}

	/** When the core was built, as the C compiler's __DATE__ __TIME__ give it: here, when this stand-in was. */
	@Implementation
	public String nativeGetCoreBuildTime() {
		// A day below 10 comes out with one space before it here, where C's __DATE__ pads the day
		// to two characters with a space.
		return new SimpleDateFormat("MMM d yyyy HH:mm:ss", Locale.US).format(new Date(Core.built()));
	}

	@Implementation
	public String nativeGetCoreInfo() {
		return "standin.core";
	}

	@Implementation
	public String nativeGetInternetIp() {
		return "";
	}

	/** Simplified to traditional Chinese, through ICU. */
	@Implementation
	public String nativeJT2FT(String dateString) {
		return dateString == null ? "" : Transliterator.getInstance("Hans-Hant").transliterate(dateString);
	}
}
