// Stand-in for the navigation servers: the offline navigation data service (city list and data files) and the bus transfer query.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
                ZIPS.put(file, Api.zip(c[4] + "." + KIND_DIRS[kind], ("name=" + c[0] + "\nzoneCode=" + c[4] + "\ndistCode=" + c[5] + "\nkind=" + kind + "\n").getBytes(StandardCharsets.UTF_8)));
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

    /**
     * Bus transfer plan between two points (acode = city, spx/spy/epx/epy in 1/460800 degree): one line up to 8 km, else two
     * lines with a transfer half way; lines run at 20 km/h with a stop every 600 m. The status is 120000, or 150301 for missing
     * points and 150300 when both points are the same.
     */
    static Object busTransfer(Req r) {
        String[] k = {"spx", "spy", "epx", "epy"};
        double[] p = new double[4];
        if (empty(r.q.get("acode"))) return bus(150301, null);
        for (int i = 0; i < 4; i++) {
            if (empty(r.q.get(k[i]))) return bus(150301, null);
            p[i] = Integer.parseInt(r.q.get(k[i])) / 460800.0;
        }
        double dist = Api.metres(p[1], p[0], p[3], p[2]);
        if (dist < 1) return bus(150300, null);
        int lines = dist > 8000 ? 2 : 1;
        List<Map<String, Object>> legs = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            double[] a = {p[0] + (p[2] - p[0]) * i / lines, p[1] + (p[3] - p[1]) * i / lines};
            double[] e = {p[0] + (p[2] - p[0]) * (i + 1) / lines, p[1] + (p[3] - p[1]) * (i + 1) / lines};
            long leg = Math.round(dist / lines);
            String up = i == 0 ? "起点站" : "换乘站", down = i == lines - 1 ? "终点站" : "换乘站";
            legs.add(m("linename", (i + 1) + "路", "bid", String.valueOf(i + 1), "consumetime", String.valueOf(Math.round(leg / 333.3)),
                    "stopcnt", String.valueOf(Math.max(1, Math.round(leg / 600.0))), "swdist", String.valueOf(leg), "usid", "S" + i,
                    "usname", up, "walkdist", "0", "walkLine", "", "stationName", up, "spx", unit(a[0]), "spy", unit(a[1]),
                    "dsid", "S" + (i + 1), "dsname", down, "epx", unit(e[0]), "epy", unit(e[1]), "clistcnt", "2",
                    "clist", unit(a[0]) + "," + unit(a[1]) + ";" + unit(e[0]) + "," + unit(e[1])));
        }
        Map<String, Object> plan = m("brldist", String.valueOf(Math.round(dist)), "brltime", String.valueOf(Math.round(dist / 333.3)),
                "linecnt", String.valueOf(lines), "toEndDist", "0", "distName", r.q.get("acode"), "toDistLine", "", "lineInfo", legs);
        return bus(120000, m("brlcnt", "1", "busInfo", new Object[] {plan}));
    }

    private static Map<String, Object> bus(int status, Object result) {
        return m("response", m("statusCode", status, "responseID", Api.next(), "result", result));
    }

    private static String unit(double degrees) {
        return String.valueOf(Math.round(degrees * 460800));
    }
}
