// Stand-in for the navigation servers: the offline navigation data service (city list and data files).
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static stubs.server.Api.empty;
import static stubs.server.Api.m;

final class Navi {
    static final String DATA_VERSION = "S1.1.7", ZONE_VERSION = "Z20240101";
    /** Kinds of data as the service numbers them (0 base, 3 navigation, 4 POI) and the folder each unzips into. */
    private static final String[] KIND_DIRS = {"base", "nation", "map", "nav", "poi", "rbmp"};
    /** The catalogue: name, province, their pinyin initials, zone code, district code, and the kinds of data it has. */
    private static final Object[][] CITIES = {
            {"基础数据", "全国", "JCSJ", "QG", 1, 100000, new int[] {0}},
            {"重庆", "重庆", "CQ", "CQ", 5000, 500000, new int[] {3, 4}},
            {"成都市", "四川省", "CDS", "SCS", 5101, 510100, new int[] {3, 4}},
            {"绵阳市", "四川省", "MYS", "SCS", 5107, 510700, new int[] {3, 4}},
            {"北京", "北京", "BJ", "BJ", 1100, 110000, new int[] {3, 4}}};
    /** The city list entries and, by file name, the zip files, made at start from the catalogue. */
    private static final List<Map<String, Object>> LIST = new ArrayList<>();
    private static final Map<String, byte[]> ZIPS = new LinkedHashMap<>();

    static {
        for (Object[] c : CITIES) {
            for (int kind : (int[]) c[6]) {
                String file = c[4] + "_" + KIND_DIRS[kind] + ".zip";
                ZIPS.put(file, zip(c[4] + "." + KIND_DIRS[kind], "name=" + c[0] + "\nzoneCode=" + c[4] + "\ndistCode=" + c[5] + "\nkind=" + kind + "\n"));
                LIST.add(m("nameCn", c[0], "namePinyinFirst", c[2], "provCn", c[1], "provPinyinFirst", c[3], "fileName", file,
                        "subDir", KIND_DIRS[kind], "distCode", c[5], "id", m("mapKind", kind, "zoneCode", c[4]), "sz", m("zipSize", ZIPS.get(file).length)));
            }
        }
    }

    private Navi() {
    }

    /** The city list of a data version: {status, result:{topVersion, zoneVersion, cityList}}; another version is not served. */
    static Object cityList(Req r) {
        Map<String, Object> b = r.json();
        if (!DATA_VERSION.equals(b.get("dataVersion"))) return m("status", 404, "message", "没有数据版本 " + b.get("dataVersion"));
        if (empty(Api.s(b.get("appVersion")))) return m("status", 400, "message", "缺少 appVersion");
        return m("status", 200, "result", m("topVersion", DATA_VERSION, "zoneVersion", ZONE_VERSION, "cityList", LIST));
    }

    /** A data file (fileName without ".zip", of kind type) from byte startLocation on, for a download that resumes. */
    static Object file(Req r) {
        if (!DATA_VERSION.equals(r.q.get("dataVersion"))) throw new Fail(404, "没有数据版本 " + r.q.get("dataVersion"));
        String name = r.q.get("fileName") + ".zip";
        byte[] zip = ZIPS.get(name);
        if (zip == null || !name.endsWith("_" + KIND_DIRS[Integer.parseInt(r.q.get("type"))] + ".zip")) throw new Fail(404, "没有数据文件 " + name);
        int from = Integer.parseInt(r.q.get("startLocation"));
        if (from < 0 || from > zip.length) throw new Fail(416, "起始位置超出文件 " + from);
        return new Res(200, Arrays.copyOfRange(zip, from, zip.length), "application/zip");
    }

    private static byte[] zip(String entry, String text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry(entry));
                z.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
