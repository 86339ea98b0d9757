/*
 * Holds three library names that AudioPlayer.setLibNames fills together and that SynthEvent passes
 * on to TtsSession.start.
 */
package com.velvalia.ejttsplayer;

/**
 * 存储动态库名称信息
 * 
 */
final class LibNames
{
    private String cnLibName;

    private String enLibName;

    private String dmLibName;

    public final String getCnLibName()
    {
        return cnLibName;
    }

    public final void setCnLibName(String name)
    {
        cnLibName = name;
    }

    public final String getEnLibName()
    {
        return enLibName;
    }

    public final void setEnLibName(String name)
    {
        enLibName = name;
    }

    public final String getDmLibName()
    {
        return dmLibName;
    }

    public final void setDmLibName(String name)
    {
        dmLibName = name;
    }

    @Override
    public final String toString()
    {
        // Writes one "name = value" line per field; a null name prints as null.
        StringBuffer sb = new StringBuffer();
        sb.append("cnLibName = ").append(cnLibName).append("\n");
        sb.append("enLibName = ").append(enLibName).append("\n");
        sb.append("dmLibName = ").append(dmLibName).append("\n");

        return sb.toString();
    }
}
