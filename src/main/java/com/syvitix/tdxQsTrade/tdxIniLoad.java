package com.syvitix.tdxQsTrade;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads an ini file: "[Section]" lines start a section, "key=value" lines fill it; lines starting
 * with ";" or "#" are comments.
 */
public class tdxIniLoad {
    /**
     * A repeated section header adds to the same Properties, and later keys overwrite earlier
     * ones.
     */
    protected HashMap<String, Properties> mSections = new HashMap<String, Properties>();

    public tdxIniLoad(String fileName) throws IOException {
        // The file is read as UTF-8, and the reader is closed even when reading fails.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "UTF-8"));
        try {
            Properties curSection = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Only whole lines are comments. A ';' after a value stays part of the value.
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    String szSection = line.substring(1, line.length() - 1).trim();
                    curSection = mSections.get(szSection);
                    if (curSection == null) {
                        curSection = new Properties();
                        mSections.put(szSection, curSection);
                    }
                } else if (curSection != null) {
                    int nPos = line.indexOf('=');
                    // Lines with no '=', or starting with it, are skipped. "a=b=c" gives key a
                    // with value "b=c".
                    if (nPos > 0) {
                        curSection.setProperty(line.substring(0, nPos).trim(), line.substring(nPos + 1).trim());
                    }
                }
            }
        } finally {
            reader.close();
        }
    }

    /**
     * The keys and values of one section, or null when the file has no such section.
     */
    public Properties GetHashMap(String szSection) {
        return mSections.get(szSection);
    }
}
