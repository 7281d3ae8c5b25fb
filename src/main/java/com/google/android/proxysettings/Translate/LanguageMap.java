/*
 * Holds a fixed table that maps translation language codes to display names, filled by the private
 * constructor. getInstance returns a new instance on every call, so each caller gets its own
 * freshly built HashMap. A caller can read or change that map without affecting any other caller.
 * Most names are upper-case words joined by underscores, and two entries use mixed case.
 */
package com.google.android.proxysettings.Translate;

import java.util.HashMap;

public class LanguageMap {

    /**
     * Public and mutable, and callers read it directly rather than through a getter; keys are
     * codes such as "zh-CN" and values are the names shown to the user.
     */
    public HashMap<String, String> languages = new HashMap<String, String>();

    /**
     * Private, so instances come only from getInstance.
     */
    private LanguageMap() {
        initLanguages();
    }

    /**
     * Nothing is cached: each call runs initLanguages again and returns an independent map.
     */
    public static LanguageMap getInstance() {
        return new LanguageMap();
    }


    /**
     * Every key below is distinct, so no put replaces an earlier one and the map ends with 67
     * entries; "ta" and "ta-IN" are separate keys named "TAMIL" and "Tamil".
     */
    private void initLanguages() {
        languages.put("af", "AFRIKAANS");
        languages.put("sq", "ALBANIAN");
        languages.put("ar", "ARABIC");
        languages.put("am", "AMHARIC");
        languages.put("en", "ENGLISH");
        languages.put("az", "AZERBAIJANI");
        languages.put("eu", "BASQUE");
        languages.put("be", "BELARUSIAN");
        languages.put("bn", "BENGALI");
        languages.put("bg", "BULGARIAN");
        languages.put("ca", "CATALAN");
        // Some codes carry a region suffix, as in "zh-CN" and "zh-TW", and are stored exactly as
        // written.
        languages.put("zh-CN", "CHINESE_SIMPLIFIED");
        languages.put("zh-TW", "CHINESE_TRADITIONAL");
        languages.put("hr", "CROATIAN");
        languages.put("cs", "CZECH");
        languages.put("da", "DANISH");
        languages.put("nl", "DUTCH");
        languages.put("et", "ESTONIAN");
        languages.put("tl", "FILIPINO");
        languages.put("fi", "FINNISH");
        languages.put("fr", "FRENCH");
        languages.put("gl", "GALICIAN");
        languages.put("ka", "GEORGIAN");
        languages.put("de", "GERMAN");
        languages.put("el", "GREEK");
        languages.put("gu", "GUJARATI");
        languages.put("ht", "HAITIAN_CREOLE");
        languages.put("iw", "HEBREW");
        languages.put("hi", "HINDI");
        languages.put("hu", "HUNGARIAN");
        languages.put("is", "ICELANDIC");
        languages.put("id", "INDONESIAN");
        languages.put("ga", "IRISH");
        languages.put("it", "ITALIAN");
        languages.put("ja", "JAPANESE");
        languages.put("kn", "KANNADA");
        languages.put("ko", "KOREAN");
        languages.put("la", "LATIN");
        languages.put("lv", "LATVIAN");
        languages.put("lt", "LITHUANIAN");
        languages.put("mk", "MACEDONIAN");
        languages.put("ms", "MALAY");
        languages.put("mt", "MALTESE");
        languages.put("no", "NORWEGIAN");
        languages.put("fa", "PERSIAN");
        languages.put("pl", "POLISH");
        languages.put("pt", "PORTUGUESE");
        languages.put("ro", "ROMANIAN");
        languages.put("ru", "RUSSIAN");
        languages.put("sr", "SERBIAN");
        languages.put("sk", "SLOVAK");
        languages.put("sl", "SLOVENIAN");
        languages.put("es", "SPANISH");
        languages.put("sw", "SWAHILI");
        languages.put("sv", "SWEDISH");
        languages.put("ta", "TAMIL");
        languages.put("te", "TELUGU");
        languages.put("th", "THAI");
        languages.put("tr", "TURKISH");
        languages.put("ta-IN", "Tamil");
        languages.put("uk", "UKRAINIAN");
        languages.put("ur", "URDU");
        languages.put("uz", "UZBEK");
        languages.put("vi", "VIETNAMESE");
        languages.put("cy", "WELSH");
        languages.put("yi", "YIDDISH");
        languages.put("mr", "Marathi");
    }
}
