/*
 * Holds the server base URLs and two session tokens. SEARVICE and SEARVICE_API choose which of
 * three URL pairs is used, and they start on the OUT pair. Each token is cached in a static field
 * and mirrored to DataSave storage. Setters write both places, and getters fall back to storage
 * while the cached value is empty.
 */
package com.common.constants;

import android.text.TextUtils;

import com.pellevo.hospital.ui.utile.DataSave;

/**
 * 公共常量类
 */
public class Constants {


    // 公测接口
    public static String TEST_SEARVICE = "http://192.168.1.12:8004/app";
    public static String TEST_SEARVICE_API = "http://192.168.1.12:8004/api";
    // 公测接口
    // 外网接口
    public static String OUT_SEARVICE = "http://service.example/app";
    public static String OUT_SEARVICE_API = "http://service.example/api";
    // 外网接口

    public static String F_SEARVICE = "http://192.168.0.192:8080/gh_ws_webfep/app";
    public static String F_SEARVICE_API = "http://192.168.0.192:8080/gh_ws_webfep/api";

    /**
     * These are mutable statics, so the active server pair can be switched at runtime by
     * reassigning both fields.
     */
    public static String SEARVICE = OUT_SEARVICE;
    public static String SEARVICE_API = OUT_SEARVICE_API;

    public static String getTOKEN_DOC() {
        // While the cache is empty, every call reads storage again. After a process restart the
        // field is back to "", so the first call reloads the saved token.
        if (TextUtils.isEmpty(TOKEN_DOC)) {
            TOKEN_DOC = DataSave.readData(DataSave.TOKEN_DOC);
        }
        return TOKEN_DOC;
    }

    public static void setTOKEN_DOC(String TOKEN_DOC) {
        Constants.TOKEN_DOC = TOKEN_DOC;
        DataSave.saveData(DataSave.TOKEN_DOC, TOKEN_DOC);
    }

    public static String getTOKEN_AID() {
        if (TextUtils.isEmpty(TOKEN_AID)) {
            TOKEN_AID = DataSave.readData(DataSave.TOKEN_AID);
        }
        return TOKEN_AID;
    }

    public static void setTOKEN_AID(String TOKEN_AID) {
        Constants.TOKEN_AID = TOKEN_AID;
        DataSave.saveData(DataSave.TOKEN_AID, TOKEN_AID);
    }

    /**
     * The fields are declared after the accessors but set to empty at class load, which is what
     * makes the first getter call read storage.
     */
    private static String TOKEN_DOC = "";
    private static String TOKEN_AID = "";
}
