// Stand-in for the app's servers: the paths they answer (path -> handler), the in-memory tables behind them and the seed a start needs.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

final class Api {
    interface H { Object on(Req r) throws Exception; }

    /** Every table the server holds, by name: accounts, sessions, issued codes, saved records, photos, files. */
    static final Map<String, List<Map<String, Object>>> DB = new HashMap<>();
    static final Map<String, byte[]> FILES = new HashMap<>();
    static final Map<String, H> ROUTES = new LinkedHashMap<>();
    private static final Random RND = new Random();
    private static long seq;

    static {
        // sign-in and registration (login library)
        on(Api::captcha, "ywgz/api/security/getValidateCode");
        on(Api::mobileLogin, "ywgz/api/security/mobile/login");
        on(Api::sendSms, "ywgz/api/component/sendSms");
        on(Api::checkAccount, "ywgz/api/register/checkAccount");
        on(Api::register, "ywgz/api/register/accountRegister", "ywgz/api/register/registerXfjjr", "ywgz/api/register/registerXfdw");
        on(Api::regions, "ywgz/api/register/queryChildOrgCodeList");
        on(Api::upload, "ywgz/api/register/uploadFile", "ywgz/api/demo/uploadFile");
        // passport: tokens, passwords, phone numbers, real name
        on(Api::auth, "ywgz/passport2/pub/auth", "ywgz/pub/auth");
        on(Api::faceAuth, "ywgz/passport2/pub/fauth");
        on(Api::exist, "ywgz/passport2/pub/exist");
        on(Api::faceRegister, "ywgz/passport2/pub/reg/face");
        on(Api::issueSerial, "ywgz/passport2/pub/reg/phone/sms", "ywgz/passport2/pub/pass/find/sms", "ywgz/passport2/api/phone/change/smsold",
                "ywgz/passport2/api/phone/change/smsnew", "ywgz/passport2/api/phone/bind/sms");
        on(Api::findVerifySms, "ywgz/passport2/pub/pass/find/verify/sms");
        on(Api::findCheck, "ywgz/passport2/pub/pass/find/verify/check");
        on(Api::findFace, "ywgz/passport2/pub/pass/find/verify/face");
        on(Api::findSubmit, "ywgz/passport2/pub/pass/find/submit");
        on(Api::passChange, "ywgz/api/pass/change", "ywgz/passport2/api/pass/change");
        on(Api::passBind, "ywgz/passport2/api/pass/bind");
        on(Api::phoneSubmit, "ywgz/passport2/api/phone/change/submit", "ywgz/passport2/api/phone/bind/submit");
        on(Api::realCheck, "ywgz/passport2/api/real/check");
        on(Api::realFace, "ywgz/passport2/api/real/face");
        // home page, articles, points, menus' services
        on(Api::homeList, "ywgz/api/appHome/queryLunBoPics", "ywgz/api/appHome/queryNewsList", "ywgz/api/appHome/queryNoticesList",
                "ywgz/api/appHome/queryNewsListByPage", "ywgz/api/appHome/queryNoticesListByPage");
        on(Api::homeContent, "ywgz/api/appHome/querHomeContent");
        on(Api::channels, "ywgz/api/appHome/queryZr04List");
        on(Api::doSave, "ywgz/api/common/doSave");
        on(Api::doQuery, "ywgz/api/common/doQuery");
        on(Api::wnbdUrl, "ywgz/api/wnbd/getWnbdSysUrl");
        on(Api::productTypes, "ywgz/api/consume/queryCpdl");
        on(Api::agentByPortal, "ywgz/api/register/registerXfjjrByPortal");
        on(Api::notRead, "ywgz/api/OrganizationAct/queryIsNotRead");
        on(Api::heartbeat, "ywgz/api/component/heartbeat");
        on(Api::searchVer, "ywgz/api/verControl/searchVer", "pad_gzxc/api/verControl/searchVer");
        // photo records (PicsSyncInterface)
        on(Api::pics, "ywgz/api/datacage/insertDc72", "ywgz/api/datacage/queryDc72", "ywgz/api/datacage/insertDc74",
                "ywgz/api/datacage/queryDc74", "ywgz/api/datacage/insertDc76", "ywgz/api/datacage/queryDc76",
                "ywgz/api/peasantHousehold/insertAC44", "ywgz/api/peasantHousehold/queryAC44", "ywgz/api/peasantHousehold/insertAC42",
                "ywgz/api/peasantHousehold/queryAC42", "ywgz/api/peasantHousehold/insertAc71", "ywgz/api/peasantHousehold/deleteAc71",
                "ywgz/api/peasantHousehold/queryAc71", "ywgz/api/peasantHousehold/insertAc75", "ywgz/api/peasantHousehold/queryAc75",
                "ywgz/api/projectinfo/insertCR71", "ywgz/api/projectinfo/queryCR71", "ywgz/api/villagevisit/insertAD53",
                "ywgz/api/villagevisit/queryAD53", "ywgz/api/poorFamilyVisit/insertAc53", "ywgz/api/poorFamilyVisit/queryAc53",
                "ywgz/api/OrganizationAct/queryZr14", "ywgz/api/OrganizationAct/insertZr14");
        // GIS collection service (fixed address in the code, see the sjcj.*.host settings)
        on(Api::villageCentre, "CQInterface/cnDataCollectService/saveVilCenGps");
        on(Api::saveGps, "CQInterface/cnDataCollectService/saveGPS");
        on(Api::address, "CQInterface/cnDataCollectService/getAddress");
        on(Api::nearbyPoor, "CQInterface/cnDataCollectService/getNearbyPoor");
        // offline navigation data and the bus transfer query (Navi; sjcj.citylist.host, sjcj.bus.host)
        on(Navi::cityList, "download/v1.0.1/queryCityList");
        on(Navi::file, "download/v1.0.1/file");
        on(Navi::busTransfer, "fkgis-gateway/TYMON_201811141119/gis/busquery/bustransferquery.json");
    }

    private static void on(H h, String... paths) {
        for (String p : paths) ROUTES.put("/" + p, h);
    }

    static Object handle(Req r) throws Exception {
        H h = ROUTES.get(r.path);
        if (h != null) return h.on(r);
        if (r.path.startsWith("/ywgz/files/")) return file(r.path.substring(12));
        if (r.path.endsWith("datastore.json")) return m("datastore", StubServer.JSON.writeValueAsString(t("datastore")));
        if (r.path.endsWith(".html") || r.path.startsWith("/ywgz/cpad/html/")) return page(r.path);
        throw new Fail(404, "no such path: " + r.path);
    }

    // ---------------------------------------------------------------- sign-in and registration

    /** Picture captcha: a new 4-digit code under the given (or a new) codeToken, as a base64 PNG. */
    static Object captcha(Req r) throws Exception {
        String tok = empty(r.q.get("codeToken")) ? UUID.randomUUID().toString() : r.q.get("codeToken");
        String code = digits(4);
        t("captcha").removeIf(c -> tok.equals(c.get("codeToken")));
        t("captcha").add(m("codeToken", tok, "code", code));
        return m("codeToken", tok, "codeImg", Base64.getEncoder().encodeToString(png(90, 35, 0xE8EEF4, code)));
    }

    /** Mobile login: captcha, account, password (base64 MD5), then the SMS code while the password is still the initial one. */
    static Object mobileLogin(Req r) throws Exception {
        Map<String, Object> b = r.json();
        String account = s(b.get("account")), code = s(b.get("inputCode"));
        Map<String, Object> c = find("captcha", "codeToken", b.get("validateToken"));
        if (empty(account) || empty(s(b.get("password")))) return opts(-1, "账号和密码不能为空");
        if (c == null || empty(code) || !code.trim().equalsIgnoreCase(s(c.get("code")))) return opts(-1, "图形验证码错误");
        Map<String, Object> a = find("account", "account", account);
        if (a == null) return opts(-1, "账号不存在");
        if (!s(b.get("password")).equals(a.get("pwd"))) return opts(-1, "密码错误");
        if ("0".equals(a.get("isChanged"))) {
            if (empty(s(b.get("validateCode")))) return opts(-2, "请输入短信验证码");
            if (!smsOk(account, s(b.get("validateCode")))) return opts(-2, "短信验证码错误");
        }
        t("captcha").remove(c);
        Map<String, Object> out = opts(1, null);
        out.put("accountInfo", pick(a, "id account name accountType mobilephone aar008 isChanged", true));
        List<Map<String, Object>> menus = new ArrayList<>();
        for (Map<String, Object> mu : t("menu")) if (mu.get("accountType").equals(a.get("accountType"))) menus.add(pick(mu, "id header_code name title url orderNum", false));
        out.put("menuInfo", menus);
        return new Res(200, out).header("token", session(account).get("token").toString());
    }

    /** SMS code for login ("portal": the account must exist) or registration; result "0" = sent. */
    static Object sendSms(Req r) {
        Map<String, Object> p = map(r.json().get("params"));
        String account = s(p.get("account"));
        if (empty(account) || "portal".equals(p.get("accountType")) && find("account", "account", account) == null) return m("result", "1");
        issueSms(account);
        return m("result", "0");
    }

    /** Is the phone free for this kind of registration? An existing account comes back for the form to reuse. */
    static Object checkAccount(Req r) {
        Map<String, Object> b = r.json();
        Map<String, Object> a = find("account", "account", b.get("account"));
        if (a == null) return opts(1, null);
        if (hasRole(a, s(b.get("type")))) return opts(-1, "该手机号已注册");
        Map<String, Object> out = opts(1, null);
        out.put("accountInfo", pick(a, "id account name accountType mobilephone pwd idNo address unitCode unitName", false));
        return out;
    }

    /** Public, broker (xfjjr) and purchasing-unit (xfdw) registration, checked against the SMS code issued to the phone. */
    static Object register(Req r) {
        Map<String, Object> b = r.json();
        String type = s(b.get("type")), account = s(b.get("account"));
        String pwd = first(b, "pwd", "password"), name = first(b, "name", "xfa021");
        if (empty(type)) type = r.path.endsWith("Xfdw") ? "xfdw" : r.path.endsWith("Xfjjr") ? "xfjjr" : "public";
        if (empty(account) || empty(pwd) || empty(name)) return opts(-1, "请填写完整的注册信息");
        if (!smsOk(account, s(b.get("validateCode")))) return opts(-1, "验证码错误");
        Map<String, Object> a = find("account", "account", account);
        if (a != null && hasRole(a, type)) return opts(-1, "该手机号已注册");
        if (a == null) t("account").add(a = m("id", next(), "account", account, "mobilephone", account, "accountType", type, "isChanged", "1"));
        else if ("public".equals(a.get("accountType"))) a.put("accountType", type);
        if (!"public".equals(type)) a.put(type, "1");
        a.put("pwd", pwd);
        a.put("name", name);
        put(a, "idNo", b.get("idno"));
        put(a, "address", b.get("address"));
        put(a, "unitCode", first(b, "unitcode", "xfa154"));
        put(a, "unitName", first(b, "unitname", "xfa027"));
        put(a, "xf08", b.get("xf08"));
        return opts(1, null);
    }

    /** Child regions of conditions.aaa113 (the parent's code). */
    static Object regions(Req r) {
        Map<String, Object> d = map(map(r.json().get("body")).get("data"));
        String parent = s(map(d.get("conditions")).get("aaa113"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : t("region")) if (g.get("parent").equals(parent)) rows.add(pick(g, "aar001 aar009 aar033 aaa113", false));
        Map<String, Object> out = opts(1, null);
        out.put("body", m("data", m("data", rows)));
        return out;
    }

    /** Stores the uploaded file (multipart part, or the raw body) and answers where it is served. */
    static Object upload(Req r) {
        Map<String, Object> f = r.files.isEmpty() ? null : r.files.get(0);
        if (f == null && r.body.length == 0) throw new Fail(400, "没有上传文件");
        String name = f != null ? s(f.get("filename")) : "upload.bin";
        String id = putFile(name, f != null ? (byte[]) f.get("bytes") : r.body);
        return m("id", id, "originalFilename", name, "url", r.base() + "/ywgz/files/" + id);
    }

    // ---------------------------------------------------------------- passport

    /** Passport token: grant "refresh" trades a refresh token, other grants check the passport password md5("Neu_"+pw). */
    static Object auth(Req r) {
        if ("refresh".equals(r.q.get("grant_type"))) {
            Map<String, Object> old = find("session", "refreshToken", r.q.get("refresh_token"));
            if (old == null) throw new Fail(401, "refresh_token 无效");
            t("session").remove(old);
            return nToken(s(old.get("account")));
        }
        Map<String, Object> a = accountBy(r.q.get("username"));
        if (a == null || !s(a.get("pass")).equals(r.q.get("password"))) throw new Fail(400, "用户名或密码错误");
        return nToken(s(a.get("account")));
    }

    /** Face sign-in: the face itself is not checked (stand-in); the account must exist and have a face registered. */
    static Object faceAuth(Req r) {
        Map<String, Object> a = accountBy(r.q.get("username"));
        if (a == null || !"1".equals(a.get("face"))) throw new Fail(400, "人脸认证失败");
        return nToken(s(a.get("account")));
    }

    static Object exist(Req r) {
        Map<String, Object> a = accountBy(r.q.get("username"));
        return m("exist", a != null, "face", a != null && "1".equals(a.get("face")), "test", a != null && "1".equals(a.get("test")));
    }

    /** Face registration of an ID number: creates (or marks) the account and signs it in. */
    static Object faceRegister(Req r) {
        String idno = r.q.get("idno");
        if (empty(idno)) throw new Fail(400, "身份证号不能为空");
        Map<String, Object> a = accountBy(idno);
        if (a == null) t("account").add(a = m("id", next(), "account", idno, "idNo", idno, "accountType", "public", "isChanged", "1"));
        a.put("face", "1");
        return nToken(s(a.get("account")));
    }

    /** Passport SMS steps: issue a code to a phone under a serial (phone change first checks the old phone's serial). */
    static Object issueSerial(Req r) {
        String phone = first(r.q, "phone", "phoneold");
        if (empty(phone)) throw new Fail(400, "手机号不能为空");
        if (r.path.endsWith("/smsold") && !phone.equals(user(r).get("mobilephone"))) throw new Fail(400, "原手机号不正确");
        if (r.path.endsWith("/smsnew")) verifySerial(r);
        if (r.path.contains("/find/") && find("account", "mobilephone", phone) == null) throw new Fail(400, "该手机号未注册");
        return m("serial", issueSms(phone).get("serial"));
    }

    static Object findVerifySms(Req r) {
        Map<String, Object> sms = verifySerial(r);
        Map<String, Object> a = find("account", "mobilephone", sms.get("phone"));
        return m("level", a == null || a.get("level") == null ? 0 : Integer.parseInt(s(a.get("level"))));
    }

    static Object findCheck(Req r) {
        Map<String, Object> a = find("account", "mobilephone", serial(r).get("phone"));
        String idno = r.q.get("idno");
        return m("sameIdNo", a != null && idno != null && idno.equals(a.get("idNo")), "samePhone", a != null, "phoneMask", mask(a));
    }

    /**
     * As in faceAuth, no face is compared here. The step checks only the ID number against the
     * account holding the serial's phone, and then sets face "1" on that serial's row.
     */
    static Object findFace(Req r) {
        Map<String, Object> sms = serial(r);
        Map<String, Object> a = find("account", "mobilephone", sms.get("phone"));
        if (a == null || !s(a.get("idNo")).equals(r.q.get("idno"))) throw new Fail(400, "身份信息不符");
        sms.put("face", "1");
        return m("level", 0);
    }

    static Object findSubmit(Req r) {
        Map<String, Object> sms = serial(r);
        Map<String, Object> a = find("account", "mobilephone", sms.get("phone"));
        if (a == null || !"1".equals(sms.get("verified")) || empty(r.q.get("password"))) throw new Fail(400, "请先完成验证");
        a.put("pass", r.q.get("password"));
        t("sms").remove(sms);
        return m("level", 0);
    }

    static Object passChange(Req r) {
        Map<String, Object> a = user(r);
        if (!s(a.get("pass")).equals(r.q.get("pass_old"))) throw new Fail(400, "原密码错误");
        a.put("pass", r.q.get("pass_new"));
        return m("level", 0);
    }

    static Object passBind(Req r) {
        Map<String, Object> a = user(r);
        if (empty(r.q.get("pass_new"))) throw new Fail(400, "密码不能为空");
        a.put("pass", r.q.get("pass_new"));
        return m("level", 0);
    }

    static Object phoneSubmit(Req r) {
        Map<String, Object> a = user(r);
        Map<String, Object> sms = verifySerial(r);
        a.put("mobilephone", sms.get("phone"));
        t("sms").remove(sms);
        return m("level", 0);
    }

    static Object realCheck(Req r) {
        Map<String, Object> a = find("account", "idNo", r.q.get("idno"));
        return m("exist", a != null, "phoneMask", mask(a));
    }

    /** Real-name certification of the signed-in account (the face is not checked: stand-in). */
    static Object realFace(Req r) {
        Map<String, Object> a = user(r);
        if (empty(r.q.get("idno"))) throw new Fail(400, "身份证号不能为空");
        a.put("idNo", r.q.get("idno"));
        a.put("level", "1");
        return nToken(s(a.get("account")));
    }

    // ---------------------------------------------------------------- home page, points, services

    /** Banners (tpye 02/04), news (01) and notices (03); the paged lists take rows [startRow, endRow), code 6 = last page. */
    static Object homeList(Req r) {
        Map<String, Object> b = r.json();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> h : t("home")) if (h.get("tpye").equals(b.get("tpye"))) rows.add(pick(h, "id titleName imageUrl isUrl linkUrl createTime topFlag ids", false));
        rows.sort((x, y) -> ((Integer) y.get("topFlag")).compareTo((Integer) x.get("topFlag")) * 2 + Long.compare((Long) y.get("createTime"), (Long) x.get("createTime")));
        int code = 1;
        if (r.path.endsWith("ByPage")) {
            int from = num(b.get("startRow")), to = num(b.get("endRow")), n = rows.size();
            if (to >= n) code = 6;
            rows = from >= n ? new ArrayList<>() : new ArrayList<>(rows.subList(Math.max(from, 0), Math.min(to, n)));
        }
        return m("options", m("code", code), "data", rows);
    }

    /** The 便民通道 channels (zr04), in their order. */
    static Object channels(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>(t("zr04"));
        rows.sort((x, y) -> Integer.compare(num(x.get("ORDERNUM")), num(y.get("ORDERNUM"))));
        return m("options", m("code", 1), "zr04List", rows);
    }

    static Object homeContent(Req r) {
        Object id = r.json().get("id");
        Map<String, Object> h = find("home", "id", id);
        if (h == null || h.get("content") == null) return opts(-1, "您访问的资源不存在");
        Map<String, Object> out = opts(1, null);
        out.put("id", h.get("id"));
        out.put("content", h.get("content"));
        return out;
    }

    /** The public token that the app carries (its Constants.PUBLIC_TOKEN), as the string it is: a guest, no account. */
    private static final String PUBLIC_TOKEN = "zipVNVMWOrrdJ5K+yvE5Mufcv+i6CVQSS1vLZF77ndVqanc7Aj/yQN/rcVAIuie+fuheU8rx+59az6oSXNtToXykJ9mKk9ZhkvBvk5BetCo=";

    /** Saves body.save.&lt;entity&gt;.data rows (article reads zr02Log, logins zr06) for the signed-in account: each is one point.
     * The public token is accepted and credits no one. */
    static Object doSave(Req r) {
        if (PUBLIC_TOKEN.equals(r.token())) return opts(1, null);
        String account = s(user(r).get("account"));
        Map<String, Object> save = map(map(r.json().get("body")).get("save"));
        if (save.isEmpty()) return opts(-1, "没有要保存的数据");
        for (Map.Entry<String, Object> e : save.entrySet()) {
            Map<String, Object> ent = map(e.getValue());
            for (Object row : list(ent.get("data"))) {
                Map<String, Object> rec = new LinkedHashMap<>(map(row));
                rec.put("id", next());
                rec.put("account", account);
                rec.put("time", System.currentTimeMillis());
                rec.put("sqlId", ent.get("sqlId"));
                t(e.getKey()).add(rec);
            }
        }
        return opts(1, null);
    }

    /** Queries by sqlId: getMyJifen (points and rank of the signed-in account), queryDbCount (its open to-do items). */
    static Object doQuery(Req r) {
        Map<String, Object> a = user(r);
        Map<String, Object> d = map(map(r.json().get("body")).get("data"));
        String sqlId = s(d.get("sqlId"));
        Map<String, Object> row;
        if ("getMyJifen".equals(sqlId)) {
            int[] pr = points(s(a.get("account")));
            row = m("ACCOUNT", a.get("account"), "JIFEN", pr[0], "PAIMING", pr[1]);
        } else if ("queryDbCount".equals(sqlId)) {
            int n = 0;
            for (Map<String, Object> x : t("todo")) if (x.get("account").equals(a.get("account")) && !"1".equals(x.get("done"))) n++;
            row = m("WDSL", n);
        } else {
            return opts(-1, "未知的查询: " + sqlId);
        }
        Map<String, Object> out = opts(1, null);
        out.put("body", m("data", m("namespace", d.get("namespace"), "sqlId", sqlId, "data", Collections.singletonList(row))));
        return out;
    }

    /** Form-system address: the given url with a ticket of the signed-in session. */
    static Object wnbdUrl(Req r) {
        Map<String, Object> se = find("session", "token", r.token());
        String url = s(r.json().get("url"));
        if (se == null || empty(url)) return m("code", "0");
        String ticket = Base64.getUrlEncoder().encodeToString((se.get("account") + ":" + se.get("token")).getBytes(StandardCharsets.UTF_8));
        return m("code", "1", "url", url + (url.contains("?") ? "&" : "?") + "ticket=" + ticket);
    }

    static Object productTypes(Req r) {
        Map<String, Object> out = opts(1, null);
        out.put("xf18List", t("xf18"));
        return out;
    }

    /** A signed-in portal account applies to become a broker (pending review). */
    static Object agentByPortal(Req r) {
        Map<String, Object> a = user(r);
        if (hasRole(a, "xfjjr")) return m("options", m("code", -1, "errorMsg", "您已经是经纪人"));
        a.put("xfjjr", "1");
        a.put("xfjjrSpbz", "0");
        return m("options", m("code", 1));
    }

    static Object notRead(Req r) {
        return new LinkedHashMap<String, Object>();
    }

    static Object heartbeat(Req r) {
        t("heartbeat").add(m("account", user(r).get("account"), "time", System.currentTimeMillis()));
        return new LinkedHashMap<String, Object>();
    }

    /** Update check against the releases it was given (table "release"): latest unless one has a higher vcode for the package. */
    static Object searchVer(Req r) {
        Map<String, Object> b = r.json();
        Map<String, Object> p = b.containsKey("params") ? map(b.get("params")) : b;
        Map<String, Object> best = null;
        for (Map<String, Object> x : t("release"))
            if (Objects.equals(s(x.get("pkgid")), s(p.get("pkgid"))) && num(x.get("vcode")) > num(p.get("vcode")) && (best == null || num(x.get("vcode")) > num(best.get("vcode")))) best = x;
        if (best == null) return m("latest", true, "body", new ArrayList<>());
        Map<String, Object> body = pick(best, "updateid vname os updatecomment pkgid appurl isforce vcode", false);
        if (s(body.get("appurl")).startsWith("/")) body.put("appurl", r.base() + body.get("appurl"));
        return m("latest", false, "body", Collections.singletonList(body));
    }

    // ---------------------------------------------------------------- photo records

    /** Reply of each photo query/insert: the list key, then the keys as the reply beans read them (OUT or OUT=stored key). */
    private static final Map<String, String> PIC_REPLY = new HashMap<>();
    static {
        String ac71 = "AAC001 BAC071 url=bac713 AAR023 AAR040 BAC728 BAC715 BAC723 BAC724 BAC725 BAC726 BAC727 BAC729";
        PIC_REPLY.put("queryac71", "ac71List " + ac71);
        PIC_REPLY.put("insertac71", "ac71List " + ac71.toLowerCase().replace("url=bac713", "bac713") + " aar100");
        PIC_REPLY.put("queryac75", "ac75List BAC085 BAC753");
        PIC_REPLY.put("queryac42", "body dar002 dar003");
        PIC_REPLY.put("queryac44", "body dar002 dar003");
        PIC_REPLY.put("querycr71", "cr71List bcr711 BCR712");
        PIC_REPLY.put("queryac46", "Ac46List bac110 bac041 aar008");
        PIC_REPLY.put("querydc72", "Dc72List bdc721 bdc722 bdc070");
        PIC_REPLY.put("querydc74", "Dc74List bdc741 bdc742 bdc073");
        PIC_REPLY.put("querydc76", "Dc76List bdc761 bdc762 bdc075");
        PIC_REPLY.put("queryad53", "body bad150");
        PIC_REPLY.put("queryac53", "body bac150");
        PIC_REPLY.put("queryzr14", "zr14List BZR014 AAR024 BZR140 AAR023 BZR143_URL=bzr143 BZR144 BZR141_URL=bzr141 BZR010 BZR142");
        PIC_REPLY.put("insertzr14", "zr14List bzr014 aar024 bzr140 aar023 bzr143 bzr144 bzr141 bzr010 bzr142");
        for (String k : new String[] {"cr71", "ac46", "dc72", "dc74", "dc76", "ad53", "ac53"}) PIC_REPLY.put("insert" + k, PIC_REPLY.get("query" + k));
    }

    /**
     * Photo tables: the operation and table come from params.collectiontype (or the body's type and OPT, or the path).
     * Inserts add params.data rows (Ac71 and Zr14 get an id; a known id merges into its row), deletes remove by id,
     * queries return the rows matching every condition the table holds.
     */
    static Object pics(Req r) {
        String account = s(user(r).get("account"));
        Map<String, Object> j = r.json(), p = j.containsKey("params") ? map(j.get("params")) : map(j.get("body"));
        String ct = first(p, "collectiontypy", "collectiontype");
        if (empty(ct) && j.get("type") != null && ci(map(j.get("options")), "opt") != null) ct = s(ci(map(j.get("options")), "opt")) + j.get("type");
        if (empty(ct)) ct = r.path.substring(r.path.lastIndexOf('/') + 1);
        ct = ct.toLowerCase();
        String op = ct.startsWith("query") ? "query" : ct.startsWith("insert") ? "insert" : "delete";
        String table = ct.substring(op.length()), idKey = "ac71".equals(table) ? "bac071" : "zr14".equals(table) ? "bzr014" : null;
        List<Map<String, Object>> rows = t(table), out = new ArrayList<>();
        List<Object> data = j.containsKey("params") ? list(p.get("data")) : Collections.<Object>singletonList(p);
        if (op.equals("query")) {
            for (Map<String, Object> row : rows) if (matches(row, p)) out.add(row);
        } else if (op.equals("delete")) {
            for (Object d : data) rows.remove(find(table, idKey, map(d).get(idKey)));
        } else {
            for (Object d : data) {
                Map<String, Object> in = map(d), row = idKey == null ? null : find(table, idKey, in.get(idKey));
                if (row == null) {
                    rows.add(row = new LinkedHashMap<>());
                    if (idKey != null) row.put(idKey, Long.parseLong(next()));
                    if ("ac71".equals(table)) row.putAll(m("bac728", "2", "bac723", "0", "bac724", "0", "bac725", "0", "bac729", account, "aar100", "1"));
                }
                for (Map.Entry<String, Object> e : in.entrySet()) if (e.getValue() != null && !e.getKey().equals(idKey)) row.put(e.getKey(), e.getValue());
                if (in.get("account") != null && "ac71".equals(table)) row.put("bac729", in.get("account"));
                out.add(row);
            }
        }
        String spec = PIC_REPLY.get(op + table);
        if (spec == null) return new LinkedHashMap<String, Object>();
        String[] f = spec.split(" ");
        List<Map<String, Object>> reply = new ArrayList<>();
        for (Map<String, Object> row : out) {
            Map<String, Object> o = new LinkedHashMap<>();
            for (int i = 1; i < f.length; i++) {
                String[] kv = f[i].split("=");
                Object v = row.get(kv.length > 1 ? kv[1] : kv[0].toLowerCase());
                if (v != null) o.put(kv[0], v);
            }
            reply.add(o);
        }
        return m(f[0], reply);
    }

    private static final List<String> META = Arrays.asList("collectiontypy", "collectiontype", "flag", "options", "opt", "data", "account");

    /** A row matches when each plain, non-empty condition equals the row's value; conditions on keys the row lacks do not apply. */
    private static boolean matches(Map<String, Object> row, Map<String, Object> cond) {
        for (Map.Entry<String, Object> c : cond.entrySet()) {
            Object v = c.getValue();
            if (META.contains(c.getKey().toLowerCase()) || v == null || v instanceof Map || v instanceof List || empty(s(v)) || !row.containsKey(c.getKey())) continue;
            if (!s(v).equals(s(row.get(c.getKey())))) return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- GIS

    /** Village-centre position from the web page's form: errCode "0" = stored. */
    static Object villageCentre(Req r) {
        if (empty(r.q.get("lng")) || empty(r.q.get("lat")) || empty(r.q.get("code"))) return m("errCode", "1");
        t("vilCenGps").add(new LinkedHashMap<String, Object>(r.q));
        return m("errCode", "0");
    }

    /** Recorded tracks: a JSON array of trips {userID, routeID, time, latLngs}; code 0 = stored. */
    static Object saveGps(Req r) {
        Object trips;
        try {
            trips = StubServer.JSON.readValue(r.body, Object.class);
        } catch (Exception e) {
            return m("code", 1);
        }
        if (!(trips instanceof List)) return m("code", 1);
        for (Object trip : (List<?>) trips) t("gpsTrip").add(new LinkedHashMap<>(map(trip)));
        return m("code", 0);
    }

    /** Reverse geocoding of a GCJ-02 point: the name and area code of the nearest stored village centre, at the point asked. */
    static Object address(Req r) {
        double lat = Double.parseDouble(r.q.get("lat")), lng = Double.parseDouble(r.q.get("lng"));
        Map<String, Object> best = null;
        for (Map<String, Object> c : t("vilCenGps"))
            if (best == null || metres(lat, lng, c) < metres(lat, lng, best)) best = c;
        if (best == null) throw new Fail(404, "没有村中心位置");
        return m("address", best.get("name"), "latitude", lat, "longitude", lng, "code", best.get("code"));
    }

    /** The poor households of area aar008, with their WGS-84 positions (the app orders them by distance). */
    static Object nearbyPoor(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : t("poor")) if (p.get("aar008").equals(r.q.get("aar008"))) rows.add(pick(p, "ID name idCard poorType address lat lng", false));
        return m("code", 0, "data", rows);
    }

    /** Great-circle distance in metres from a point to a row's lat/lng. */
    private static double metres(double lat, double lng, Map<String, Object> row) {
        return metres(lat, lng, Double.parseDouble(s(row.get("lat"))), Double.parseDouble(s(row.get("lng"))));
    }

    /** Great-circle distance in metres between two points. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- pages and files

    static Object page(String path) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path.substring(path.lastIndexOf('/') + 1)
                + "</title></head><body><h1>" + path + "</h1></body></html>";
        return new Res(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    static Object file(String id) {
        byte[] b = FILES.get(id);
        if (b == null) throw new Fail(404, "no such file: " + id);
        String type = id.endsWith(".png") ? "image/png" : id.endsWith(".jpg") || id.endsWith(".jpeg") ? "image/jpeg"
                : id.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        return new Res(200, b, type);
    }

    static String putFile(String name, byte[] bytes) {
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String id = next() + ext;
        FILES.put(id, bytes);
        t("file").add(m("id", id, "name", name, "size", bytes.length));
        return id;
    }

    // ---------------------------------------------------------------- sessions, codes, points

    static Map<String, Object> session(String account) {
        Map<String, Object> se = m("token", UUID.randomUUID().toString(), "refreshToken", UUID.randomUUID().toString(), "account", account,
                "time", System.currentTimeMillis());
        t("session").add(se);
        return se;
    }

    /** The paths that the login library calls (ISRestAdapter, ISCallback): it reads 858 as the HTTP status. */
    private static final List<String> LIB_PATHS = Arrays.asList("/ywgz/api/pass/change", "/ywgz/passport2/api/pass/change",
            "/ywgz/passport2/api/pass/bind", "/ywgz/passport2/api/phone/change/smsold", "/ywgz/passport2/api/phone/change/submit",
            "/ywgz/passport2/api/phone/bind/submit", "/ywgz/passport2/api/real/face");

    /**
     * The account of the request's token (header "token" or cookie "access"). A session older than its lifetime
     * ({@link StubServer#SESSION_SECONDS}) answers 498, which the retry interceptor of both clients reads (token refresh).
     * A token the server does not know answers 858: as the HTTP status on the login library's paths, as options.code in
     * the reply body on the app's own paths, whose clients read it there (HeaderPairsInterceptor).
     */
    static Map<String, Object> user(Req r) {
        Map<String, Object> se = find("session", "token", r.token());
        Map<String, Object> a = se == null ? null : find("account", "account", se.get("account"));
        if (a == null && LIB_PATHS.contains(r.path)) throw new Fail(858, "登录已失效，请重新登录");
        if (a == null) throw new Fail(200, "登录已失效，请重新登录", opts(858, "登录已失效，请重新登录"));
        long lifetime = Long.getLong(StubServer.SESSION_SECONDS, 86400) * 1000;
        if (System.currentTimeMillis() - ((Number) se.get("time")).longValue() >= lifetime) throw new Fail(498, "登录已过期");
        return a;
    }

    private static Map<String, Object> nToken(String account) {
        Map<String, Object> se = session(account);
        Map<String, Object> a = find("account", "account", account);
        return m("token", se.get("token"), "refreshToken", se.get("refreshToken"), "type", "bearer",
                "expires", 7200, "authLevel", a.get("level") == null ? 0 : num(a.get("level")), "userLevel", 1);
    }

    private static Map<String, Object> accountBy(String name) {
        Map<String, Object> a = find("account", "account", name);
        return a != null ? a : find("account", "idNo", name);
    }

    private static boolean hasRole(Map<String, Object> a, String type) {
        return type != null && (type.equals(a.get("accountType")) || "1".equals(a.get(type)));
    }

    private static Map<String, Object> issueSms(String phone) {
        Map<String, Object> sms = m("phone", phone, "code", digits(6), "serial", UUID.randomUUID().toString());
        t("sms").add(sms);
        return sms;
    }

    private static boolean smsOk(String phone, String code) {
        for (Map<String, Object> x : t("sms")) if (x.get("phone").equals(phone) && x.get("code").equals(code)) return true;
        return false;
    }

    private static Map<String, Object> serial(Req r) {
        Map<String, Object> sms = find("sms", "serial", r.q.get("serial"));
        if (sms == null) throw new Fail(400, "验证码已失效，请重新获取");
        return sms;
    }

    private static Map<String, Object> verifySerial(Req r) {
        Map<String, Object> sms = serial(r);
        if (!sms.get("code").equals(r.q.get("code"))) throw new Fail(400, "短信验证码错误");
        sms.put("verified", "1");
        return sms;
    }

    /** Points of an account (one per saved login or article read) and its rank among all accounts. */
    static int[] points(String account) {
        Map<String, Integer> pts = new HashMap<>();
        for (Map<String, Object> a : t("account")) pts.put(s(a.get("account")), 0);
        for (String table : new String[] {"zr06", "zr02Log"}) for (Map<String, Object> x : t(table)) pts.merge(s(x.get("account")), 1, Integer::sum);
        int mine = pts.containsKey(account) ? pts.get(account) : 0, rank = 1;
        for (int v : pts.values()) if (v > mine) rank++;
        return new int[] {mine, rank};
    }

    private static String mask(Map<String, Object> a) {
        String p = a == null ? null : s(a.get("mobilephone"));
        return p == null || p.length() < 11 ? "" : p.substring(0, 3) + "****" + p.substring(7);
    }

    // ---------------------------------------------------------------- seed

    /** Empties every table and loads the seed: two accounts (password Sjcj1234), menus, home items, regions, products, to-dos,
     * village centres, poor households and the offline map catalogue with its files. */
    static void reset() throws Exception {
        DB.clear();
        FILES.clear();
        seq = 1000;
        String pwd = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest("Sjcj1234".getBytes(StandardCharsets.UTF_8)));
        String pass = hex(MessageDigest.getInstance("MD5").digest("Neu_Sjcj1234".getBytes(StandardCharsets.UTF_8)));
        t("account").add(m("id", "1", "account", "13800000001", "name", "张三", "accountType", "portal", "mobilephone", "13800000001",
                "aar008", "501010100100", "idNo", "500101199001010018", "isChanged", "1", "pwd", pwd, "pass", pass));
        t("account").add(m("id", "2", "account", "13800000002", "name", "李四", "accountType", "xfjjr", "mobilephone", "13800000002",
                "aar008", "501010000000", "idNo", "500101199202020028", "isChanged", "1", "pwd", pwd, "pass", pass, "xfjjr", "1"));
        String[][] menus = {
                {"portal", "app_jdlk", "app_jdlk_xsb_sb", "贫困户申请", "jdlk/xsb/sb_list.html"},
                {"portal", "app_jdlk", "app_jdlk_fjdr", "附近的人", ""},
                {"portal", "app_tbxk", "location_gis", "行政区划校准", ""},
                {"portal", "app_leader", "app_leader_dc", "督查督办", "leader/dcdb/index.html"},
                {"xfjjr", "xffp", "xffp_fbcp", "发布产品", "consume/fbcp.html"},
                {"xfjjr", "xffp", "xffp_cxhz", "查询汇总", ""},
                {"xfjjr", "xffp_cxhz", "xffp_cxhz_jjrpm", "经纪人排名", "consume/jjrpm.html"},
                {"xfjjr", "xffp_cxhz", "xffp_cxhz_xlpm", "销量排名", "consume/xlpm.html"},
                {"xfjjr", "xffp", "xffp_jjzx", "经纪中心", ""},
                {"xfjjr", "xffp_jjzx", "xffp_jjzz_dyrxx", "订阅人信息", "consume/dyr.html"}};
        for (int i = 0; i < menus.length; i++)
            t("menu").add(m("id", "m" + (i + 1), "accountType", menus[i][0], "header_code", menus[i][1], "name", menus[i][2],
                    "title", menus[i][3], "url", menus[i][4], "orderNum", i + 1));
        long day = 86400000L, t0 = 1704067200000L;
        String img1 = seedImage("banner1.png", 0x2E7D32), img2 = seedImage("banner2.png", 0x1565C0), img3 = seedImage("news1.png", 0xEF6C00);
        home("02", "脱贫攻坚成果展", img1, "0", "", t0, 1, "<h1>脱贫攻坚成果展</h1><p>全市脱贫攻坚成果展开幕。</p>");
        home("02", "产业扶贫在行动", img2, "1", "http://app.example:32301/ywgz/cpad/html/public/fpzc/index.html", t0 + day, 0, null);
        home("04", "消费扶贫专区", img2, "1", "http://api.example:32301/ywgz/cpad/html/consume/orderlist.html", t0, 0, null);
        for (int i = 1; i <= 12; i++)
            home("01", "扶贫要闻第" + i + "期", img3, "0", "", t0 + i * day, i == 12 ? 1 : 0, "<h1>扶贫要闻第" + i + "期</h1><p>本期要闻。</p>");
        for (int i = 1; i <= 12; i++)
            home("03", "公示公告第" + i + "号", null, "0", "", t0 + i * day, 0, "<h1>公示公告第" + i + "号</h1><p>公示内容。</p>");
        String[][] regions = {{"501000000000", "", "重庆市", "20"}, {"501010000000", "501000000000", "万州区", "50"},
                {"501010100000", "501010000000", "高笋塘街道", "60"}, {"501010100100", "501010100000", "太白社区", "70"}};
        for (String[] g : regions) t("region").add(m("aar001", g[0], "parent", g[1], "aar009", g[2], "aar033", g[3], "aaa113", Long.parseLong(g[0])));
        t("zr04").add(m("ID", 2, "IMGNAME", "社保查询", "IMGURL", img2, "URL", "http://app.example:32301/ywgz/cpad/html/public/sbcx/index.html", "ORDERNUM", 2));
        t("zr04").add(m("ID", 1, "IMGNAME", "医保查询", "IMGURL", img1, "URL", "http://app.example:32301/ywgz/cpad/html/public/ybcx/index.html", "ORDERNUM", 1));
        t("xf18").add(m("XFA018", 1, "XFA141", "粮油", "XFA129", "01", "IMGURL", img3, "IMGID", "1"));
        t("xf18").add(m("XFA018", 2, "XFA141", "果蔬", "XFA129", "02", "IMGURL", img1, "IMGID", "2"));
        t("todo").add(m("account", "13800000001", "title", "贫困户信息核实", "done", "0"));
        t("todo").add(m("account", "13800000001", "title", "风险消除认定", "done", "0"));
        String[][] centres = {{"太白社区", "501010100100", "30.8105", "108.4075"}, {"白岩社区", "501010100200", "30.7950", "108.3900"},
                {"天城社区", "501010200100", "30.8400", "108.3700"}};
        for (String[] c : centres) t("vilCenGps").add(m("name", c[0], "code", c[1], "lat", c[2], "lng", c[3]));
        String[][] poor = {{"P001", "王大山", "500101195001010031", "一般贫困户", "太白社区1组", "30.8150", "108.4000", "501010100100"},
                {"P002", "刘小梅", "500101196802020042", "低保贫困户", "太白社区2组", "30.8080", "108.4060", "501010100100"},
                {"P003", "陈国强", "500101197503030053", "特困供养贫困户", "太白社区3组", "30.8200", "108.4100", "501010100100"},
                {"P004", "周永福", "500101198004040064", "一般贫困户", "白岩社区1组", "30.8070", "108.4050", "501010100200"}};
        for (String[] h : poor)
            t("poor").add(m("ID", h[0], "name", h[1], "idCard", h[2], "poorType", h[3], "address", h[4],
                    "lat", Double.parseDouble(h[5]), "lng", Double.parseDouble(h[6]), "aar008", h[7]));
        mapData("基础数据", "base", 262144);
        mapData("重庆市", "chongqing", 131072);
        mapData("成都市", "chengdu", 131072);
    }

    /** An offline map data package of the catalogue (datastore.json): a zip holding &lt;dataId&gt;.db of the given size. */
    private static void mapData(String name, String dataId, int size) throws Exception {
        byte[] db = new byte[size];
        new Random(dataId.hashCode()).nextBytes(db);
        byte[] zip = zip(dataId + ".db", db);
        FILES.put(dataId + ".zip", zip);
        String url = "http://" + StubServer.ADDRESS + "/ywgz/files/" + dataId + ".zip";
        Map<String, Object> file = m("url", url, "name", dataId, "localPath", "mapdata/" + dataId, "size", zip.length, "md5", "",
                "tables", Collections.singletonList("/mapdata/" + dataId + ".db"));
        t("datastore").add(m("name", name, "dataId", dataId, "version", 1.0,
                "updatePaths", Collections.singletonList(m("fileList", Collections.singletonList(file)))));
    }

    private static void home(String tpye, String title, String image, String isUrl, String link, long time, int top, String content) {
        String id = next();
        List<String> ids = image == null ? new ArrayList<String>() : Collections.singletonList(image);
        t("home").add(m("id", Long.parseLong(id), "tpye", tpye, "titleName", title, "imageUrl", image, "isUrl", isUrl, "linkUrl", link,
                "createTime", time, "topFlag", top, "ids", ids, "content", content));
    }

    private static String seedImage(String name, int rgb) throws Exception {
        FILES.put(name, png(160, 90, rgb, null));
        return "http://app.example:32301/ywgz/files/" + name;
    }

    // ---------------------------------------------------------------- helpers

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A solid PNG, with the digits of text drawn large in black (captcha). */
    static byte[] png(int w, int h, int rgb, String text) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        for (int i = 0; text != null && i < text.length(); i++)
            for (int b = 0; b < 15; b++)
                if (FONT[text.charAt(i) - '0'].charAt(b) == '1')
                    for (int x = 0; x < 5; x++) for (int y = 0; y < 5; y++) img.setRGB(6 + i * 21 + b % 3 * 5 + x, 5 + b / 3 * 5 + y, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A zip holding one entry. */
    static byte[] zip(String entry, byte[] data) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry(entry));
                z.write(data);
            }
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Map<String, Object>> t(String name) {
        List<Map<String, Object>> l = DB.get(name);
        if (l == null) DB.put(name, l = new ArrayList<>());
        return l;
    }

    static Map<String, Object> find(String table, String key, Object value) {
        if (value == null) return null;
        for (Map<String, Object> row : t(table)) if (s(value).equals(s(row.get(key)))) return row;
        return null;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The reply envelope {options:{code, errorMsg}}. */
    private static Map<String, Object> opts(int code, String msg) {
        return m("options", msg == null ? m("code", code) : m("code", code, "errorMsg", msg));
    }

    /** The listed keys of a row that it holds; with points, also integral and ranking. */
    private static Map<String, Object> pick(Map<String, Object> row, String keys, boolean points) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (String k : keys.split(" ")) if (row.get(k) != null) o.put(k, row.get(k));
        if (points) {
            int[] pr = points(s(row.get("account")));
            o.put("integral", String.valueOf(pr[0]));
            o.put("ranking", String.valueOf(pr[1]));
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    private static Object ci(Map<String, Object> m, String key) {
        for (Map.Entry<String, Object> e : m.entrySet()) if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        return null;
    }

    private static String first(Map<String, ?> m, String... keys) {
        for (String k : keys) if (!empty(s(m.get(k)))) return s(m.get(k));
        return null;
    }

    private static void put(Map<String, Object> m, String key, Object v) {
        if (v != null && !empty(s(v))) m.put(key, v);
    }

    static String s(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int num(Object o) {
        try {
            return o == null ? 0 : Integer.parseInt(s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String next() {
        return String.valueOf(++seq);
    }

    private static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(RND.nextInt(10));
        return b.toString();
    }

    private static String hex(byte[] d) {
        StringBuilder b = new StringBuilder();
        for (byte x : d) b.append(String.format("%02x", x & 0xff));
        return b.toString();
    }
}
