/*
 * Static metadata ObjectBox uses for VillagerEntity: names, entity id, one Property per field, the
 * id getter and the cursor factory. MyObjectBox registers __INSTANCE, and VillagerEntityCursor
 * reads the Property ids and the id getter from here.
 */
package com.neusoft.si.fp.chongqing.sjcj.box;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class VillagerEntity_ implements EntityInfo<VillagerEntity> {

	public static final String __DB_NAME = "VillagerEntity";

	public static final int __ENTITY_ID = 1;

	public static final String __ENTITY_NAME = "VillagerEntity";

	public static final Class<VillagerEntity> __ENTITY_CLASS = VillagerEntity.class;

	/**
	 * Static fields initialize in textual order, so the factory, id getter and properties exist
	 * before __INSTANCE is created below.
	 */
	public static final CursorFactory<VillagerEntity> __CURSOR_FACTORY = new VillagerEntityCursor.Factory();

	static final VillagerEntityIdGetter __ID_GETTER = new VillagerEntityIdGetter();

	/**
	 * Arguments are position in __ALL_PROPERTIES, property id from the model, type and field name;
	 * for the id only, a flag marking it as the id and the stored name "_id" follow.
	 */
	public static final Property id = new Property(0, 1, Long.TYPE, "id", true, "_id");

	public static final Property aac031 = new Property(1, 2, String.class, "aac031");

	public static final Property aac001 = new Property(2, 3, String.class, "aac001");

	public static final Property bac703 = new Property(3, 4, String.class, "bac703");

	public static final Property bac702 = new Property(4, 5, String.class, "bac702");

	public static final Property aar040 = new Property(5, 6, String.class, "aar040");

	public static final Property bac701 = new Property(6, 7, String.class, "bac701");

	public static final Property aac029 = new Property(7, 8, String.class, "aac029");

	public static final Property aar008l = new Property(8, 9, String.class, "aar008l");

	/**
	 * Last property id 10, equal to the lastPropertyId in MyObjectBox.
	 */
	public static final Property hasCollected = new Property(9, 10, boolean.class, "hasCollected");

	/**
	 * Order must follow each Property's first argument, 0 through 9.
	 */
	public final static Property[] __ALL_PROPERTIES = new Property[] {
		id,
		aac031,
		aac001,
		bac703,
		bac702,
		aar040,
		bac701,
		aac029,
		aar008l,
		hasCollected
	};

	public final static Property __ID_PROPERTY = id;

	public static final VillagerEntity_ __INSTANCE = new VillagerEntity_();

	static final class VillagerEntityIdGetter implements IdGetter<VillagerEntity> {
		public long getId(VillagerEntity object) {
			// Reads the public field directly rather than calling getId.
			return object.id;
		}
	}

	@Override
	public Class<VillagerEntity> getEntityClass() {
		return VillagerEntity.class;
	}

	@Override
	public String getEntityName() {
		return "VillagerEntity";
	}

	@Override
	public String getDbName() {
		return "VillagerEntity";
	}

	@Override
	public Property getIdProperty() {
		return __ID_PROPERTY;
	}

	@Override
	public Property[] getAllProperties() {
		// Returns the shared static array itself, so a caller that changes its elements changes
		// them for every user.
		return __ALL_PROPERTIES;
	}

	@Override
	public IdGetter<VillagerEntity> getIdGetter() {
		return __ID_GETTER;
	}

	@Override
	public CursorFactory<VillagerEntity> getCursorFactory() {
		return __CURSOR_FACTORY;
	}

	@Override
	public int getEntityId() {
		 // The literal 1 must equal __ENTITY_ID and the entity id in MyObjectBox.
		 return 1;
	}

}
