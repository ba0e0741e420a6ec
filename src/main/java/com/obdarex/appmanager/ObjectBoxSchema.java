/*
 * Describes the ObjectBox database model for eight entity types and builds a store builder bound
 * to it. buildModel sets the highest entity, index and relation ids, runs one define method per
 * entity, and serializes the model to bytes. Each define method gives its entity and every
 * property a fixed id and uid pair plus flags, and names the index and relation ids they use.
 * createBoxStoreBuilder passes those bytes to BoxStoreBuilder and registers each entity's
 * generated underscore class, so the model and the Java classes must describe the same entities
 * and properties.
 */
package com.obdarex.appmanager;

import com.obdarex.appmanager.card.cards.searchengine.SearchEngine_;
import com.obdarex.appmanager.deeplink.DeepLinkItem_;
import com.obdarex.appmanager.function.widget.AppWidgetInfo_;
import com.obdarex.appmanager.icon.Icon_;
import com.obdarex.appmanager.manager.default_pinyin.TagBean_;
import com.obdarex.appmanager.t9.AppEntranceInfo_;
import com.obdarex.appmanager.t9.panel.theme.PanelTheme_;
import com.obdarex.appmanager.t9.tag.TagInfo_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public abstract class ObjectBoxSchema {
  /**
   * Returns the finished model as a byte array for BoxStoreBuilder.
   */
  public static byte[] buildModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // lastEntityId holds the highest entity id the model has assigned. At 11 it is above every
    // entity id defined below (1 to 5 and 8 to 10), so a new entity takes an id that cannot
    // collide.
    modelBuilder.lastEntityId(11, 7556983327287251103L);
    // The highest index id, 19, is the hash index on TagBean.name, with the same uid.
    modelBuilder.lastIndexId(19, 486270456686136121L);
    // The highest relation id, 2, is the tags relation of DeepLinkItem, with the same uid.
    modelBuilder.lastRelationId(2, 3861450339282695193L);
    defineAppEntranceInfo(modelBuilder);
    defineAppWidgetInfo(modelBuilder);
    defineDeepLinkItem(modelBuilder);
    defineIcon(modelBuilder);
    definePanelTheme(modelBuilder);
    defineSearchEngine(modelBuilder);
    defineTagBean(modelBuilder);
    defineTagInfo(modelBuilder);
    return modelBuilder.build();
  }

  /**
   * Defines AppEntranceInfo, whose tags relation and iconObject link tie it to TagInfo and Icon.
   */
  public static void defineAppEntranceInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppEntranceInfo");
    // lastPropertyId must match the highest property id in use, here lastOpenTime's 19 and its
    // uid. Property ids need not be contiguous, so a new property takes 20.
    entityBuilder.id(1, 1121289442306153778L).lastPropertyId(19, 8082769638026423522L);
    // USE_NO_ARG_CONSTRUCTOR makes ObjectBox create objects with the no-argument constructor and
    // then fill in their fields.
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    // PropertyFlags.ID marks the Long primary key.
    entityBuilder.property("id", PropertyType.Long).id(1, 1635098949997340741L).flags(PropertyFlags.ID);
    entityBuilder.property("openCount", PropertyType.Long).id(7, 9109281571809213986L);
    // INDEX_HASH indexes the string by its hash, which keeps the index small and serves equality
    // lookups on pkgName.
    entityBuilder.property("pkgName", PropertyType.String).id(2, 571678152488246645L).flags(PropertyFlags.INDEX_HASH).indexId(1, 1195392405965612159L);
    entityBuilder.property("clsName", PropertyType.String).id(3, 8524328472354132103L);
    entityBuilder.property("entName", PropertyType.String).id(4, 8744069976443197519L).flags(PropertyFlags.INDEX_HASH).indexId(2, 8600644229743098544L);
    entityBuilder.property("remoteUpdateTime", PropertyType.Long).id(10, 234218030261997500L);
    entityBuilder.property("lastOpenTime", PropertyType.Long).id(19, 8082769638026423522L);
    // A to-one link stored in iconObjectId that targets Icon. VIRTUAL means the id has no Java
    // field of its own and is reached through iconObject. INDEX_PARTIAL_SKIP_ZERO leaves unset
    // links (id 0) out of the index.
    entityBuilder.property("iconObjectId", "Icon", "iconObject", PropertyType.Relation).id(18, 5625495038707702231L).flags(PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(15, 1829999808961803005L);
    // A to-many relation with relation id 1 and its uid, followed by TagInfo's entity id 2 and uid
    // as the target; changing TagInfo's id or uid means updating both tags relations.
    entityBuilder.relation("tags", 1, 2865727318432245306L, 2, 6037295419615537729L);
    entityBuilder.entityDone();
  }

  /**
   * AppWidgetInfo stores only its id, so its lastPropertyId is that id's pair.
   */
  public static void defineAppWidgetInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppWidgetInfo");
    entityBuilder.id(9, 8101072714931544309L).lastPropertyId(1, 760823968628975841L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 760823968628975841L).flags(PropertyFlags.ID);
    entityBuilder.entityDone();
  }

  public static void defineDeepLinkItem(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeepLinkItem");
    // lastPropertyId 20 is needSync's id; properties are not listed in id order, so the last line
    // below does not hold the highest id.
    entityBuilder.id(4, 8693413960593167499L).lastPropertyId(20, 5092119806717006874L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 3519031879737679973L).flags(PropertyFlags.ID);
    entityBuilder.property("remoteId", PropertyType.Long).id(19, 4607622245228913787L);
    entityBuilder.property("openCount", PropertyType.Long).id(2, 5421425032883913801L);
    entityBuilder.property("scheme", PropertyType.String).id(4, 2283156092774460301L);
    // pkgName here uses index 11, a hash index separate from AppEntranceInfo's index 1.
    entityBuilder.property("pkgName", PropertyType.String).id(5, 832176889726164351L).flags(PropertyFlags.INDEX_HASH).indexId(11, 2028510550700235977L);
    entityBuilder.property("clsName", PropertyType.String).id(6, 1860529423975325626L);
    entityBuilder.property("fromRemote", PropertyType.Bool).id(9, 5243997333846951236L);
    entityBuilder.property("searchable", PropertyType.Bool).id(10, 3338252742757497572L);
    entityBuilder.property("action", PropertyType.String).id(14, 7458749263942465276L);
    entityBuilder.property("flags", PropertyType.String).id(15, 558421095858657204L);
    entityBuilder.property("storeBeanJson", PropertyType.String).id(16, 6615886591139745583L);
    entityBuilder.property("lastOpenTime", PropertyType.Long).id(17, 1602936384039046899L);
    entityBuilder.property("needSync", PropertyType.Bool).id(20, 5092119806717006874L);
    entityBuilder.property("extras", PropertyType.String).id(18, 9045721302545417247L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    // The same virtual Icon link as in AppEntranceInfo, with its own index 14.
    entityBuilder.property("iconObjectId", "Icon", "iconObject", PropertyType.Relation).id(13, 5785890499048050851L).flags(PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(14, 2926491960397298682L);
    // Same TagInfo target as AppEntranceInfo's tags, but under relation id 2, since each relation
    // needs its own id.
    entityBuilder.relation("tags", 2, 3861450339282695193L, 2, 6037295419615537729L);
    entityBuilder.entityDone();
  }

  /**
   * Defines Icon, the target of both iconObject links; lastPropertyId is packageName's 9.
   */
  public static void defineIcon(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Icon");
    entityBuilder.id(5, 6360148863302323349L).lastPropertyId(9, 3220092955188415309L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 4637481197099104441L).flags(PropertyFlags.ID);
    entityBuilder.property("defaultIndex", PropertyType.Int).id(2, 3835053560525749533L);
    entityBuilder.property("localPath", PropertyType.String).id(3, 5602909551190659837L);
    entityBuilder.property("remotePath", PropertyType.String).id(4, 5245738805379680555L);
    entityBuilder.property("component", PropertyType.String).id(8, 1725291304944324408L);
    entityBuilder.property("packageName", PropertyType.String).id(9, 3220092955188415309L);
    entityBuilder.entityDone();
  }

  /**
   * Defines PanelTheme, which has no relations or indexes; lastPropertyId is shadowColor's 31.
   */
  public static void definePanelTheme(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PanelTheme");
    entityBuilder.id(3, 3464581265894844278L).lastPropertyId(31, 6154912486068991411L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 5822997373409070704L).flags(PropertyFlags.ID);
    entityBuilder.property("name", PropertyType.String).id(2, 6660387380919255026L);
    entityBuilder.property("type", PropertyType.Int).id(3, 7112891403146093416L);
    entityBuilder.property("version", PropertyType.Int).id(4, 2781378846480169580L);
    entityBuilder.property("textIconColor", PropertyType.Int).id(20, 2738220921552422713L);
    entityBuilder.property("backgroundColors", PropertyType.String).id(12, 8162621412386791419L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("backgroundOrientation", PropertyType.String).id(13, 8527666829647267130L);
    entityBuilder.property("backgroundAlpha", PropertyType.Float).id(23, 1802612020633321631L);
    entityBuilder.property("backgroundPath", PropertyType.String).id(14, 801457237388091252L);
    entityBuilder.property("backgroundRemotePath", PropertyType.String).id(22, 874208622870321384L);
    entityBuilder.property("backgroundCoverColors", PropertyType.String).id(17, 1181367929146504377L).flags(PropertyFlags.NON_PRIMITIVE_TYPE);
    entityBuilder.property("backgroundCoverOrientation", PropertyType.String).id(18, 3027405164609153434L);
    entityBuilder.property("hasShadow", PropertyType.Bool).id(29, 8955613939547016311L);
    entityBuilder.property("shadowLimit", PropertyType.Int).id(30, 3140544013632813379L);
    entityBuilder.property("shadowColor", PropertyType.Int).id(31, 6154912486068991411L);
    entityBuilder.entityDone();
  }

  /**
   * Defines SearchEngine; unlike most entities here it sets no USE_NO_ARG_CONSTRUCTOR flag, so
   * ObjectBox does not build it through a no-argument constructor.
   */
  public static void defineSearchEngine(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchEngine");
    entityBuilder.id(10, 795226323771764049L).lastPropertyId(5, 8331329730666371511L);
    entityBuilder.property("id", PropertyType.Long).id(1, 8361783076587118331L).flags(PropertyFlags.ID);
    entityBuilder.property("engineName", PropertyType.String).id(2, 8219349059484043547L);
    entityBuilder.property("engineUrl", PropertyType.String).id(3, 7476957023275415600L);
    entityBuilder.property("engineIcon", PropertyType.String).id(4, 2618035266004879339L);
    entityBuilder.property("isDefault", PropertyType.Bool).id(5, 8331329730666371511L);
    entityBuilder.entityDone();
  }

  /**
   * Defines TagBean, also without USE_NO_ARG_CONSTRUCTOR; its hash index on name is index 19, the
   * lastIndexId.
   */
  public static void defineTagBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagBean");
    entityBuilder.id(8, 8623181833204568910L).lastPropertyId(5, 1090452554330929944L);
    entityBuilder.property("id", PropertyType.Long).id(1, 4743681602609629586L).flags(PropertyFlags.ID);
    entityBuilder.property("name", PropertyType.String).id(2, 2422629582951011196L).flags(PropertyFlags.INDEX_HASH).indexId(19, 486270456686136121L);
    entityBuilder.property("pinyin", PropertyType.String).id(3, 8579826494355633195L);
    entityBuilder.property("enable", PropertyType.Bool).id(4, 2214727789155401930L);
    entityBuilder.property("local", PropertyType.Bool).id(5, 1090452554330929944L);
    entityBuilder.entityDone();
  }

  /**
   * Defines TagInfo, the target of both tags relations, so its id 2 and uid must stay as those
   * relations give them.
   */
  public static void defineTagInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagInfo");
    entityBuilder.id(2, 6037295419615537729L).lastPropertyId(10, 1147941133425476530L);
    entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
    entityBuilder.property("id", PropertyType.Long).id(1, 638393759428072663L).flags(PropertyFlags.ID);
    entityBuilder.property("type", PropertyType.Int).id(2, 2053964809825947766L);
    entityBuilder.property("name", PropertyType.String).id(3, 2556612465668261064L);
    entityBuilder.property("pinyinsOriginal", PropertyType.String).id(7, 373554732356811715L);
    entityBuilder.property("pinyins", PropertyType.String).id(4, 2403544558577195012L);
    entityBuilder.property("pinyinsInitals", PropertyType.String).id(6, 2803563308637918622L);
    entityBuilder.property("pinyinsT9Original", PropertyType.String).id(10, 1147941133425476530L);
    entityBuilder.property("pinyinsT9", PropertyType.String).id(8, 3891256265411152878L);
    entityBuilder.property("pinyinsT9Initals", PropertyType.String).id(9, 4586130789807941935L);
    entityBuilder.property("enable", PropertyType.Bool).id(5, 2237741896197169204L);
    entityBuilder.entityDone();
  }

  public static BoxStoreBuilder createBoxStoreBuilder() {
    byte[] modelBytes = buildModel();
    // The builder is created from a freshly serialized model, so buildModel runs each time this
    // method is called.
    BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(modelBytes);
    // One generated underscore class per entity defined in buildModel, eight in all, in the same
    // order.
    boxStoreBuilder.entity(AppEntranceInfo_.__INSTANCE);
    boxStoreBuilder.entity(AppWidgetInfo_.__INSTANCE);
    boxStoreBuilder.entity(DeepLinkItem_.__INSTANCE);
    boxStoreBuilder.entity(Icon_.__INSTANCE);
    boxStoreBuilder.entity(PanelTheme_.__INSTANCE);
    boxStoreBuilder.entity(SearchEngine_.__INSTANCE);
    boxStoreBuilder.entity(TagBean_.__INSTANCE);
    boxStoreBuilder.entity(TagInfo_.__INSTANCE);
    return boxStoreBuilder;
  }
}
