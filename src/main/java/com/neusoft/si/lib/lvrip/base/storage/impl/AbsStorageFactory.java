/*
 * Keeps named singleton models in a shared in-memory map and saves each one as JSON through
 * FileStorage, under a file named after the model's key. Each factory is bound to one name and
 * sends its calls to the nested StorageDistribution, whose static map all factories share. absInit
 * must run first. It stores the run config and fills the map from each concrete class in the
 * config, either restored from its file or newly built, then writes the whole map to a persist
 * file. decode looks in the map first, then in the name's file, then in the persist file.
 */
package com.neusoft.si.lib.lvrip.base.storage.impl;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.lib.lvrip.base.config.StorageRunConfig;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.FileStorage;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * ClassName: AbsStorageFactory <br/>
 * Function: 存储抽象工厂 <br/>
 *
 */
public abstract class AbsStorageFactory implements IStorageFactory {
    
    private static final String TAG = "AbsStorageFactory";

    private static final boolean autoLogin = false;

    /**
     * Used both as this factory's key in the shared map and as the name of its file.
     */
    protected String name;

    protected AbsStorageFactory(String name) {
        this.name = name;
    }

    /**
     * Drops this name's cached model and deletes its file, so the next decode has to reload it.
     */
    protected void absResetSingleton(Context context) {
        StorageDistribution.deleteFile(context,name);
    }

    @Override
    public void persistSingleton(Context context, Object model) {
        // Writes only the file; the cached model in the shared map is left as it is.
        StorageDistribution.saveFile(context, name, model);
    }

    protected static void absInit(Context context, StorageRunConfig runConfig) {
        StorageDistribution.init(context, runConfig);
    }

    /**
     * Returns null on any failure, including a name that was never initialised. The cause is only
     * logged at debug level.
     */
    protected <T extends AbsSingleton> T decode(Context context,Class<T> clazz){
        try {
            return StorageDistribution.getDefSingleton(context,name,clazz);
        } catch (Exception e) {
            LogUtil.d(TAG,e.toString());
        }
        return null;
    }

    protected <T extends AbsSingleton> T decode(Context context, TypeReference<T> reference){
        try {
            return StorageDistribution.getDefSingleton(context,name,reference);
        } catch (Exception e) {
            LogUtil.d(TAG,e.toString());
        }
        return null;
    }

    /**
     * Deletes every file that context.fileList() reports, not just this storage's. It then swaps
     * each cached model for a fresh instance of the same class and writes those defaults to the
     * persist file. Clearing the map afterwards makes later decodes read from disk again.
     */
    protected static void absResetAll(Context context){
        try{
            String[] fileList = context.fileList();
            for (String name : fileList) {
                context.deleteFile(name);
            }
            if(!StorageDistribution.OBJECT_MAP.isEmpty()) {
                for (Map.Entry<String, Object> entry: StorageDistribution.OBJECT_MAP.entrySet()) {
                    Object value = entry.getValue();
                    if(value == null) {
                        continue;
                    }
                    // A value that is not an AbsSingleton throws ClassCastException here, and the
                    // outer catch then ends the whole reset.
                    Class<? extends AbsSingleton> valueClass = value.getClass().asSubclass(AbsSingleton.class);
                    StorageDistribution.initMapValue(entry.getKey(),valueClass);
                }
                StorageDistribution.fileStorage.createPersistFile(context, StorageDistribution.OBJECT_MAP);
                StorageDistribution.OBJECT_MAP.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected static int absGetVersionCode(Context context) {
        return StorageDistribution.getVersionCode(context);
    }

    /**
     * ClassName:StorageDistribution .
     * Function: 分发存储 <br/>
     *
     */
    private static class StorageDistribution {

        /**
         * Static cache from name to model, shared by every factory subclass.
         */
        private static final Map<String, Object> OBJECT_MAP = new HashMap<>();

        private static final FileStorage fileStorage = FileStorage.getStorage();

        private static void saveFile(Context context, String fileName, Object obj) {
            try {
                String jsonStr = JsonUtil.encode(obj);
                fileStorage.encodeFile(context,fileName,jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private static <T extends AbsSingleton> T readFile(Context context, String fileName, Class<T> clazz) throws Exception {
            String json = fileStorage.decodeFile(context,fileName);
            return JsonUtil.decode(json, clazz);
        }

        private static <T extends AbsSingleton> T readFile(Context context, String fileName, TypeReference<T> reference) throws Exception {
            String json = fileStorage.decodeFile(context,fileName);
            return JsonUtil.decode(json,reference);
        }

        private static void deleteFile(Context context,String name) {
            try {
                // Before the entry is removed, a fresh default is written into the persist file. A
                // later fallback to that file then returns defaults rather than the old state.
                if(OBJECT_MAP.containsKey(name)) {
                    Object fileObj = OBJECT_MAP.get(name);
                    if(fileObj != null) {
                        Class<? extends AbsSingleton> objClass = fileObj.getClass().asSubclass(AbsSingleton.class);
                        initMapValue(name, objClass);
                        fileStorage.createPersistFile(context, OBJECT_MAP);
                    }
                    // Removed even when the cached value is null.
                    OBJECT_MAP.remove(name);
                }
                fileStorage.deleteFile(context,name);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static void init(Context context, StorageRunConfig runConfig) {
            // Version code is set up before any model is loaded.
            fileStorage.initVersionCode(context);
            StorageConfigProxy.getInstance().setRunConfig(runConfig);
            // Each entry maps a file name to a model class.
            for (Map.Entry entry: (java.util.Set<Map.Entry>) runConfig.getClassMap().entrySet()) {
                // Abstract classes are skipped because they can't be built by reflection.
                if(Modifier.isAbstract(((Class) entry.getValue()).getModifiers())){
                    continue;
                }
                // The restore path depends on the config's auto-login flag and on the file already
                // existing. Otherwise a default replaces whatever is on disk.
                if(runConfig.isAutoLogin() && fileStorage.isFileExists(context,(String) entry.getKey())) {
                    recoveryMapValue(context,(String) entry.getKey(),(Class) entry.getValue());
                }else {
                    initMapValue((String) entry.getKey(),(Class) entry.getValue());
                    // Stores the new default so that later file reads find it.
                    saveFile(context, (String) entry.getKey(), OBJECT_MAP.get(entry.getKey()));
                }
            }
            // Snapshot of every initialised model, which getDefSingleton uses as its last
            // fallback.
            fileStorage.createPersistFile(context, OBJECT_MAP);
        }

        /**
         * Uses a fresh default when the file decodes to null or reading it fails.
         */
        private static void recoveryMapValue(Context context, String key, Class<? extends AbsSingleton> value) {
            try {
                Object model = readFile(context, key, value);
                if(model != null) {
                    OBJECT_MAP.put(key, model);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            initMapValue(key, value);
        }

        private static void initMapValue(String key, Class<? extends AbsSingleton> value) {
            try {
                // Needs a no-argument constructor, which may be private. If construction fails,
                // the error is printed and no map entry is made.
                Constructor<? extends AbsSingleton> constructor = value.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object model = constructor.newInstance();
                constructor.setAccessible(false);
                OBJECT_MAP.put(key, model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends AbsSingleton> T getDefSingleton(Context context,String name, TypeReference<T> reference) throws Exception {
            // Lookup order is map, then the name's own file, then the persist file. If the persist
            // map lacks the name, null is stored under it. containsKey is then true, so every
            // later call returns null without reading disk again.
            if(!OBJECT_MAP.containsKey(name)){
                Object model = readFile(context, name, reference);
                if(model!=null){
                    OBJECT_MAP.put(name, model);
                }else{
                    Map<String, Object> persistMap = fileStorage.recoverPersistFile(context);
                    if(persistMap!=null) {
                        OBJECT_MAP.put(name,persistMap.get(name));
                    }else {
                        // Thrown only when the persist file can't be recovered at all. decode
                        // catches it and returns null.
                        throw new NullPointerException(name+" is not init please inject this name");
                    }
                }
            }
            return (T) OBJECT_MAP.get(name);
        }

        @SuppressWarnings("unchecked")
        private static <T extends AbsSingleton> T getDefSingleton(Context context, String name,Class<T> clazz) throws Exception {
            // Same lookup as the TypeReference version, but decodes with a Class.
            if(!OBJECT_MAP.containsKey(name)){
                Object model = readFile(context,name,clazz);
                if(model!=null){
                    OBJECT_MAP.put(name, model);
                }else{
                    Map<String, Object> persistMap = fileStorage.recoverPersistFile(context);
                    if(persistMap!=null) {
                        OBJECT_MAP.put(name,persistMap.get(name));
                    }else {
                        throw new NullPointerException(name+" is not init please inject this name");
                    }
                }
            }
            return (T) OBJECT_MAP.get(name);
        }

        /**
         * Reads the version code that init set up through initVersionCode.
         */
        private static int getVersionCode(Context context) {
            return fileStorage.getVersionCode(context);
        }

    }

}
