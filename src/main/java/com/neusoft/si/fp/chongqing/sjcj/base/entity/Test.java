/*
 * Console demo that builds one archive entry, one collection entry and one leader entry, wraps
 * them with a message and a status in an Auth, and prints the fastjson serialization.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.entity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Test {

    public static void main(String[] args) {

        //1.准备数据
        ArchivesEntity ae = new ArchivesEntity();
        ae.setMenuName("脱贫人口回头看");
        ae.setUrl("https://www.baidu.com");
        ae.setPermissions("permissions");
        CollectionEntity ce = new CollectionEntity();
        ce.setMenuName("贫困户信息核实");
        ce.setUrl("https://www.baidu.com");
        ce.setPermissions("permissions");
        LeaderEntity le = new LeaderEntity();
        le.setMenuName("决策分析");
        le.setUrl("https://www.baidu.com");
        le.setPermissions("permissions");
        // Each list holds exactly one entity, so each serializes as a one-element JSON array.
        List<ArchivesEntity> aes = new ArrayList<ArchivesEntity>();
        aes.add(ae);
        List<CollectionEntity> ces = new ArrayList<CollectionEntity>();
        ces.add(ce);
        List<LeaderEntity> les = new ArrayList<LeaderEntity>();
        les.add(le);
        //2.封装到auth中
        Auth auth = new Auth();
        auth.setMsg("请求成功");
        auth.setStatus("200");
        auth.setArchivesEntities(aes);
        auth.setCollectionEntities(ces);
        auth.setLeaderEntities(les);
        //3.将auth转换成json
        String json = JSONObject.toJSONString(auth);
        System.out.println(json);


    }
}
