/*
 * Extracts the archive PathLocation + StandardName + ".zip" into a folder beside it, in one of two
 * layouts, and then removes the archive. Both public methods read the entries one at a time into a
 * 1 KB buffer. Each uses isWithin to skip entries that would land outside the base folder, and
 * changeFileName to move a chosen HTML file to index.html. The zip is deleted in each method's
 * finally block whether or not extraction succeeded. Each method returns true only when the whole
 * archive was read without an IOException.
 */
package com.dornetec.kristabApp.supportfiles;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipUtility {
    /**
     * Extracts PathLocation + StandardName + ".zip" into the folder PathLocation + StandardName
     * (created if it does not exist) and deletes the zip file afterwards.
     */
    public boolean unpackZip(String PathLocation, String StandardName) {
        // Set to true only after the last entry is read and the stream is closed; any IOException
        // leaves it false.
        boolean flag = false;
        InputStream is = null;
        ZipInputStream zis = null;
        try {
            String filename;
            // Built by plain concatenation, so PathLocation must end with a separator: "/data/"
            // and "topic" give "/data/topic.zip", while "/data" would give "/datatopic.zip".
            String path = PathLocation + StandardName + ".zip";
            is = new FileInputStream(path);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            String file_path = PathLocation + StandardName;
            File fmd = new File(file_path);
            // The result of mkdirs is not checked; if the folder cannot be made, the first write
            // throws an IOException and the method returns false.
            if (!fmd.exists()) {
                fmd.mkdirs();
            }
            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                // Only this copy is normalised; ze.getName() still holds the raw name, which is
                // used again further down.
                filename = filename.replace("\\","/");
                // A name such as "../x.txt" resolves outside fmd and is skipped; an IOException
                // from isWithin itself ends the whole extraction.
                if (!isWithin(fmd, new File(fmd, filename))) {
                    zis.closeEntry();
                    continue;
                }
                String[] folderparts = filename.split("/");
                // File.separator depends on the platform, and the name now holds only forward
                // slashes, so on a platform whose separator is a backslash every entry takes the
                // flat branch.
                if (filename.contains(File.separator)) {
                    String tempparent = fmd.getAbsolutePath();
                    // tempparent grows by one segment per pass: for "css/site/a.css" it goes fmd,
                    // fmd/css, fmd/css/site, and the bytes land in fmd/css/site/a.css.
                    int i = 0;
                    while (i < folderparts.length) {
                        String foldername = folderparts[i];
                        // Every segment but the last is treated as a folder; the last one is the
                        // file and receives the entry's bytes, unless the entry is a directory.
                        if (i < folderparts.length - 1 || ze.isDirectory()) {
                            File fm = new File(tempparent + "/" + foldername);
                            fm.mkdirs();
                        } else {
                            String filePath= (tempparent + "/" + foldername);
                            FileOutputStream fout;
                            try {
                                fout = new FileOutputStream(filePath);
                            }catch (Exception e){
                                // opening the file failed, try once more
                                fout = new FileOutputStream(filePath);
                            }
                            try {
                                int count;

                                while ((count = zis.read(buffer)) != -1) {
                                    fout.write(buffer, 0, count);
                                }
                            } finally {
                                fout.close();
                            }
                            // For a name without backslashes, both paths point at the file just
                            // written.
                            changeFileName((fmd.getAbsolutePath() + "/" + ze.getName()), tempparent, foldername);
                        }
                        tempparent = tempparent + "/" + foldername;
                        i = i + 1;
                    }
                } else {
                    String arg2 = (fmd.getAbsolutePath() + "/" + filename);
                    FileOutputStream fout = new FileOutputStream(arg2);
                    try {
                        int count;
                        while ((count = zis.read(buffer)) != -1) {
                            fout.write(buffer, 0, count);
                        }
                    } finally {
                        fout.close();
                    }
                    // Every root-level file is moved to fmd/index.html; when there are several,
                    // what remains depends on how renameTo treats an existing target.
                    changeFileName((fmd.getAbsolutePath() + "/" + filename), fmd.getAbsolutePath(), "index.html");
                }
                zis.closeEntry();
            }
            zis.close();
            String zpath = PathLocation + StandardName + ".zip";
            File zdel = new File(zpath);
            zdel.delete();
            flag = true;
        } catch (IOException e) {
            e.printStackTrace();
            String zpath = PathLocation + StandardName + ".zip";
            File zdel = new File(zpath);
            zdel.delete();
        } finally {
            closeQuietly(zis);
            closeQuietly(is);
            String zpath = PathLocation + StandardName + ".zip";
            File zdel = new File(zpath);
            zdel.delete();
        }
        return flag;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the test. The appended separator
     * stops a sibling such as /data/topic2 from passing as inside /data/topic, and the base itself
     * counts as inside.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Closes without throwing IOException, so cleanup in a finally block, including a second close
     * of an already closed stream, cannot replace the method's result.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void changeFileName(String path1, String path2, String filename1) {
        File from = new File(path1);
        File to = new File(path2, filename1);
        if (from.exists()) {
            // The source is deleted only if renameTo failed.
            if (!from.renameTo(to)) {
                // When the move fails, the extracted file is lost rather than kept under its old
                // name.
                from.delete();
            }
        }
    }

    /**
     * Places entries relative to PathLocation after removing "TBE" from each name, and redirects
     * into the StandardName folder any entry whose path does not contain StandardName.
     */
    public boolean unpackZipNew(String PathLocation, String StandardName) {
        boolean flag = false;
        InputStream is = null;
        // PathLocation may be changed while extracting; the zip lies in the original location
        String pathname = PathLocation;
        String zipname = StandardName + ".zip";
        ZipInputStream zis = null;
        FileOutputStream fout;
        String filename;
        try {
            String path = PathLocation + zipname;
            // Holds the last folder this call created so that an inner failure can remove it;
            // File.delete removes a directory only when it is empty.
            File createdFolder = null;
            is = new FileInputStream(path);
            zis = new ZipInputStream(new BufferedInputStream(is));
            ZipEntry ze;
            byte[] buffer = new byte[1024];
            int count;
            try {
                while ((ze = zis.getNextEntry()) != null) {
                    // "TBE" has no regex metacharacters, so every literal occurrence is removed:
                    // "TBEtopic/a.png" becomes "topic/a.png".
                    filename = ze.getName().replaceAll("TBE","");
                    filename = filename.replace("\\", "/");
                    String[] folderparts = filename.split("/");
                    if (ze.isDirectory()) {
                        String file_path = PathLocation + filename;
                        File file = new File(file_path);
                        if (isWithin(new File(pathname), file)) {
                            file.mkdirs();
                        }
                    } else {
                        // With NOFOLLOW_LINKS, a symbolic link at this path counts as existing, so
                        // no folder is created over it.
                        if (Files.notExists(Paths.get(PathLocation + StandardName), LinkOption.NOFOLLOW_LINKS)) {
                            createdFolder = new File(PathLocation + StandardName);
                            createdFolder.mkdirs();
                        }
                        // Only the first segment is created, under the topic folder; deeper
                        // folders must come from earlier directory entries, or opening the file
                        // fails.
                        if (folderparts.length > 1) {
                            if (Files.notExists(Paths.get(PathLocation + StandardName+"/"+folderparts[0]), LinkOption.NOFOLLOW_LINKS)) {
                                createdFolder = new File(PathLocation + StandardName+"/"+folderparts[0]);
                                createdFolder.mkdirs();
                            }
                        }
                        // entries outside the topic folder are extracted into it
                        String chck = PathLocation+filename;
                        // With "/data/" and "topic", "img/a.png" gives "/data/img/a.png", which
                        // lacks "topic", so PathLocation becomes "/data/topic/" and stays so for
                        // later entries; since it now contains "topic", it is never extended
                        // twice.
                        if(!chck.contains(StandardName)){
                            PathLocation = PathLocation+StandardName+"/";
                        }
                        String filePath = PathLocation + filename;
                        // The bound is the original location, not the topic folder.
                        if (!isWithin(new File(pathname), new File(filePath))) {
                            zis.closeEntry();
                            continue;
                        }
                        fout = new FileOutputStream(filePath);
                        try {
                            while ((count = zis.read(buffer)) != -1) {
                                fout.write(buffer, 0, count);
                            }
                        } finally {
                            fout.close();
                        }
                        // Any file whose name contains StandardName + ".html" is moved to
                        // index.html in the topic folder, wherever it was written.
                        if(filename.contains(StandardName+".html")) {
                            changeFileName((PathLocation + filename), (pathname + "/" + StandardName), "index.html");
                        }
                    }
                    zis.closeEntry();
                }
                zis.close();
                String zpath = pathname + zipname;
                File zdel = new File(zpath);
                zdel.delete();
                flag = true;
            } catch (IOException ex) {
                if (createdFolder != null) {
                    createdFolder.delete();
                }
                ex.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(zis);
            closeQuietly(is);
            String zpath = pathname + zipname;
            File zdel = new File(zpath);
            zdel.delete();
        }
        return flag;
    }

}
