/*
 * Describes the VillagerEntity schema for ObjectBox as a serialized model and pairs it with the
 * VillagerEntity_ metadata in a BoxStoreBuilder. The entity and property ids given here must agree
 * with the numbers in VillagerEntity_ and VillagerEntityCursor.
 */
package com.neusoft.si.fp.chongqing.sjcj.box;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // The model bytes are built first and handed to the builder; then the entity info is
        // registered so the store can create cursors for VillagerEntity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(VillagerEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Last entity id 1 equals the only entity's id; no index is declared, so the last index id
        // stays at zero.
        modelBuilder.lastEntityId(1, 5406599242801419623L);
        modelBuilder.lastIndexId(0, 0L);

        // ENTITY VillagerEntity
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VillagerEntity");
        // Property ids 1 to 10 line up with the second argument of each Property in
        // VillagerEntity_; lastPropertyId must name the highest, 10.
        entityBuilder.id(1, 5406599242801419623L).lastPropertyId(10, 4118992448858867565L);

        // Stored under "_id", the db name that VillagerEntity_.id declares; its flags differ from
        // those on hasCollected, and the string properties carry none.
        entityBuilder.property("_id", PropertyType.Long)
                .id(1, 3277358458105909187L).flags(1 | 4);
        entityBuilder.property("aac031", PropertyType.String).id(2, 820020253384983466L);
        entityBuilder.property("aac001", PropertyType.String).id(3, 9013051948851450654L);
        entityBuilder.property("bac703", PropertyType.String).id(4, 7573910339533466823L);
        entityBuilder.property("bac702", PropertyType.String).id(5, 8627817174455057528L);
        entityBuilder.property("aar040", PropertyType.String).id(6, 5382357888506611846L);
        entityBuilder.property("bac701", PropertyType.String).id(7, 3063330532063000965L);
        entityBuilder.property("aac029", PropertyType.String).id(8, 7778508226423368144L);
        entityBuilder.property("aar008l", PropertyType.String).id(9, 6294979982619855461L);
        entityBuilder.property("hasCollected", PropertyType.Bool)
                .id(10, 4118992448858867565L).flags(4);
        // entityDone() closes the entity before build() serializes the whole model.
        entityBuilder.entityDone();
        return modelBuilder.build();
    }
}
