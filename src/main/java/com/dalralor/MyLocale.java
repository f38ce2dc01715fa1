/*
 * Maps the default locale's language to one of a fixed set of language tags, falling back to "en"
 * for any language not listed.
 */
package com.dalralor;

import java.util.Locale;

public class MyLocale {

    private static String getLanguage(String locale) {
        return new Locale(locale).getLanguage();
    }

    private static String getLocale() {

        String current = Locale.getDefault().getLanguage();

        if(current == null){
            return "en";
        }

        // Each code is normalized through Locale so it compares in the same form the default
        // locale reports; every Chinese locale maps to "zh-Hant".
        if(current.equals(getLanguage("zh"))){
            return "zh-Hant";
        }else if(current.equals(getLanguage("en"))){
            return "en";
        }else if(current.equals(getLanguage("ja"))){
            return "ja";
        }else if(current.equals(getLanguage("ko"))){
            return "ko";
        }else if(current.equals(getLanguage("de"))){
            return "de";
        }else if(current.equals(getLanguage("it"))){
            return "it";
        }else if(current.equals(getLanguage("fr"))){
            return "fr";
        }else if(current.equals(getLanguage("es"))){
            return "es";
        }else if(current.equals(getLanguage("in")) || current.equals(getLanguage("id"))){
            return "id";
        }else if(current.equals(getLanguage("th"))){
            return "th";
        }else if(current.equals(getLanguage("vi"))){
            return "vi";
        }else{
            return "en";
        }

    }
}
