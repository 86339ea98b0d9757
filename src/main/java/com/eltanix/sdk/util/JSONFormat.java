/*
 * Pretty-prints JSON text by breaking the line after each comma and each opening brace or bracket,
 * and by tab-indenting by nesting depth. Characters are copied in order without parsing, so commas
 * and brackets inside string values are split as well.
 */
package com.eltanix.sdk.util;

public final class JSONFormat {
    
    /**
     * @param intLevel 返回intLevel个\t
     */
    private static String getLevelStr(int intLevel){   
        StringBuffer levelStr = new StringBuffer();   
        for(int levelI = 0; levelI<intLevel ; levelI++){   
            levelStr.append("\t");   
        }   
        return levelStr.toString();   
    }   

    public static String format(String sourceJson) {

        if(sourceJson == null) {
            return null;
        }
        int intIndex = 0;   
        int intLevel = 0;

        StringBuffer json = new StringBuffer();

        for(intIndex =0 ; intIndex< sourceJson.length();intIndex++){ //将字符串中的字符逐个按行输出   
            char c = sourceJson.charAt(intIndex);   
            // Indentation is added lazily: at the start of each new line, before the next
            // character is written, one tab is appended per nesting level.
            if(intLevel > 0 && '\n' == json.charAt(json.length()-1)){   
                json.append(getLevelStr(intLevel));   
            }   
            switch (c) {   
            case  ',' : json.append(c+"\n"); break;   
            case  '[' : json.append(c+"\n"); intLevel++;break;   
            case ']' :  
            // A closing brace or bracket goes on its own line at the reduced depth; {"a":1}
            // becomes three lines: {, then a tab followed by "a":1, then }.
            case '}' : json.append("\n"); intLevel--; json.append(getLevelStr(intLevel));json.append(c);break;   
            case '{' : json.append(c+ "\n");intLevel++;break;   
            default:  
                json.append(c);   
            }   
        }  
        
        return json.toString();
    }

}
