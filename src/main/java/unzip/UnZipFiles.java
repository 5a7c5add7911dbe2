/*
 * Extracts zip archives on one shared background thread and reports progress to the page through
 * ConchJNI.RunJS. In the hashed flow, unzip stores each entry in JSBridge.map under '/' plus the
 * entry name and asks the page to hash that key. unzip2 later removes the entry and extracts it
 * into cachePath/files under a name built from the hash. In the direct flow, unzip3 extracts each
 * entry into a folder named after the archive and reports each one. All tasks share one
 * single-thread executor, so they run one at a time in the order they were submitted.
 */
package unzip;

import com.sdk.SdkProxy;

import demo.JSBridge;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import layaair.game.browser.ConchJNI;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.UnzipParameters;

public class UnZipFiles {

    public static ExecutorService unZipThread = Executors.newSingleThreadExecutor();
    public static void unzip(final String zipPath, final String cachePath){
        UnZipFiles.unZipThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipFile zipFile = new ZipFile(zipPath);
                    List<FileHeader> fhs = zipFile.getFileHeaders();
                    for(int i = 0;i<fhs.size();i++){
                        FileHeader header = fhs.get(i);
                        String name = header.getFileName();
                        // This string is both the map key and the string whose hash is requested;
                        // for example, entry 'img/a.png' gives '/img/a.png', and unzip2 must
                        // receive exactly this key.
                        String key = "/"+name;
                        boolean isLast = false;
                        if(i == fhs.size()-1){
                            isLast = true;
                        }
                        // Every entry of one archive shares the same ZipFile instance, and an
                        // equal key left from an earlier archive is replaced.
                        JSBridge.map.put(key,new ZipFileObj(zipFile,cachePath,name,zipPath,isLast));
                        // The name is escaped for the single-quoted literal, so a quote in it stays
                        // part of the name.
                        ConchJNI.RunJS("window.getLayaStrHash && window.getLayaStrHash('" + SdkProxy.escapeJs(key) + "')");
                    }
                } catch (ZipException e) {
                    // A ZipException here can only come from opening the archive or reading its
                    // headers, before any entry is registered, so nothing is queued and no
                    // callback fires.
                    e.printStackTrace();
                }
            }
        });

    }
    public static void unzip3(final String zipPath,String cachePath){
        UnZipFiles.unZipThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ZipFile zipFile = new ZipFile(zipPath);
                    // String.replace removes every '.zip' in the path; for example, '/sd/pack.zip'
                    // becomes the folder '/sd/pack'.
                    String destpath = zipPath.replace(".zip","");
                    List<FileHeader> fhs = zipFile.getFileHeaders();
                    for(int i=0;i<fhs.size();i++){
                        FileHeader header = fhs.get(i);
                        String name = header.getFileName();
                        // Rejecting an entry throws out of the loop to the catch below, so earlier
                        // entries stay extracted and reported while later ones are skipped.
                        if (!isInsideDir(destpath, name)) {
                            throw new ZipException("entry outside destination folder: " + name);
                        }
                        zipFile.extractFile(name,destpath);
                        String url = destpath+"/"+name;
                        String last = "false";
                        if(i == fhs.size()-1){
                            last = "true";
                        }
                        String js = "window.onUnZipBackFunc2 && window.onUnZipBackFunc2('"+SdkProxy.escapeJs(url)+"','"+SdkProxy.escapeJs(name)+"','"+SdkProxy.escapeJs(zipPath)+"',"+last+");";
                        ConchJNI.RunJS(js);
                    }

                } catch (ZipException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Compares canonical paths, which resolve '..' segments and links. With base '/d/pack' and
     * name '../x', the target is '/d/x', which fails the check. Appending the separator stops a
     * sibling such as '/d/pack2' from matching, and a failed canonicalization counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, name).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public static void unzip2(final String sources,final String hashStr){
        UnZipFiles.unZipThread.execute(new Runnable() {

            @Override
            public void run() {
                // remove makes each key single-use, so a repeated hash for the same key finds null
                // and does nothing.
                ZipFileObj zfo = JSBridge.map.remove(sources);
                if(zfo != null) {
                        ZipFile zipFile = zfo.zipFile;
                        String path = zfo.path;
                        String cachePath = zfo.cachePath;
                        // hashStr needs at least two characters; for example, 'ab12cd' gives the
                        // directory cachePath/files/ab/ and the file name '12cd'.
                        String dir = cachePath + "/files/" + hashStr.substring(0, 2) + "/";
                        String fileName = hashStr.substring(2);
                        File f = new File(dir + fileName);
                        // An existing file is reused without extracting, yet the completion check
                        // below still runs.
                        if (!f.exists()) {
                            try {
                                zipFile.extractFile(path, dir, new UnzipParameters(), fileName);

                            } catch (ZipException e) {
                                e.printStackTrace();
                            }

                        }
                        // isLast marks only the final header in enumeration order; the callback
                        // fires when that entry is handled, even if its extraction failed or was
                        // skipped.
                        if (zfo.isLast) {
                            String js = "window.onUnZipBackFunc && window.onUnZipBackFunc('" + SdkProxy.escapeJs(zfo.zipPath) + "')";
                            ConchJNI.RunJS(js);
                        }
                }
            }
        });

    }

    public static class  ZipFileObj{
        public ZipFile zipFile;
        public String cachePath;
        public String path;
        public String zipPath;
        public Boolean isLast;
        public ZipFileObj(ZipFile zipFile,String cachePath,String path,String zipPath,Boolean isLast){
            this.zipFile = zipFile;
            this.cachePath = cachePath;
            this.path = path;
            this.zipPath = zipPath;
            this.isLast = isLast;
        }
    }
}
