/*
 * Writes VillagerEntity objects into an ObjectBox transaction. put splits an entity into three
 * collect calls, two carrying four strings each and a last one carrying the boolean and the id,
 * and returns the id the store assigns. Property ids come from VillagerEntity_, and the nested
 * Factory is what VillagerEntity_ hands to the store for creating these cursors.
 */
package com.neusoft.si.fp.chongqing.sjcj.box;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("unused")
final public class VillagerEntityCursor extends Cursor<VillagerEntity> {
	private final static VillagerEntity_.VillagerEntityIdGetter ID_GETTER = VillagerEntity_.__ID_GETTER;

	/**
	 * Property ids cached once from VillagerEntity_, values 2 to 10 matching the model in
	 * MyObjectBox.
	 */
	private final static int __ID_aac031 = VillagerEntity_.aac031.id;
	private final static int __ID_aac001 = VillagerEntity_.aac001.id;
	private final static int __ID_bac703 = VillagerEntity_.bac703.id;
	private final static int __ID_bac702 = VillagerEntity_.bac702.id;
	private final static int __ID_aar040 = VillagerEntity_.aar040.id;
	private final static int __ID_bac701 = VillagerEntity_.bac701.id;
	private final static int __ID_aac029 = VillagerEntity_.aac029.id;
	private final static int __ID_aar008l = VillagerEntity_.aar008l.id;
	private final static int __ID_hasCollected = VillagerEntity_.hasCollected.id;

	public VillagerEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
		// Binds this cursor to the transaction, the native cursor handle and VillagerEntity_'s
		// metadata.
		super(tx, cursor, VillagerEntity_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(VillagerEntity entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public final long put(VillagerEntity entity) {
		String aac031 = entity.getAac031();
		// A null string gets property id 0, so the value in that slot is not stored.
		int __id1 = aac031 != null ? __ID_aac031 : 0;
		String aac001 = entity.getAac001();
		int __id2 = aac001 != null ? __ID_aac001 : 0;
		String bac703 = entity.getBac703();
		int __id3 = bac703 != null ? __ID_bac703 : 0;
		String bac702 = entity.getBac702();
		int __id4 = bac702 != null ? __ID_bac702 : 0;
		// The first call carries PUT_FLAG_FIRST to start the record; the leading 0 passes no id
		// yet.
		collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, aac031, __id2, aac001, __id3, bac703, __id4, bac702);
		String aar040 = entity.getAar040();
		int __id5 = aar040 != null ? __ID_aar040 : 0;
		String bac701 = entity.getBac701();
		int __id6 = bac701 != null ? __ID_bac701 : 0;
		String aac029 = entity.getAac029();
		int __id7 = aac029 != null ? __ID_aac029 : 0;
		String aar008l = entity.getAar008l();
		int __id8 = aar008l != null ? __ID_aar008l : 0;
		// The middle call with flags 0 continues the same record with the remaining four strings.
		collect400000(cursor, 0, 0, __id5, aar040, __id6, bac701, __id7, aac029, __id8, aar008l);
		// The last call passes the entity's current id and PUT_FLAG_COMPLETE, finishing the
		// record; the boolean goes as a number (true 1, false 0) and the unused slots are zero.
		long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE, __ID_hasCollected, entity.getHasCollected() ? 1 : 0, 0, 0, 0, 0, 0, 0);
		// Written back so the caller's object holds its stored id after put.
		entity.id = __assignedId;
		return __assignedId;
	}

	static final class Factory implements CursorFactory<VillagerEntity> {
		@Override
		public Cursor<VillagerEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
			// cursorHandle is passed through as the native cursor this instance writes to.
			return new VillagerEntityCursor(tx, cursorHandle, boxStoreForEntities);
		}
	}
}
