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

/**
 * Builds the ObjectBox model; entity, property, index and relation IDs with their UIDs must stay
 * stable, or the stored database no longer matches.
 */
public abstract class ObjectBoxSchema {
  public static byte[] buildModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // The last-used IDs must cover the highest ID used below, such as index 19 on TagBean.name and
    // relation 2 on DeepLinkItem.
    modelBuilder.lastEntityId(11, 7556983327287251103L);
    modelBuilder.lastIndexId(19, 486270456686136121L);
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

  public static void defineAppEntranceInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppEntranceInfo");
    // lastPropertyId (19) equals the highest property ID in this entity, lastOpenTime.
    entityBuilder.id(1, 1121289442306153778L).lastPropertyId(19, 8082769638026423522L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 1635098949997340741L).flags(1);
    entityBuilder.property("openCount", 6).id(7, 9109281571809213986L);
    entityBuilder.property("pkgName", 9).id(2, 571678152488246645L).flags(2048).indexId(1, 1195392405965612159L);
    entityBuilder.property("clsName", 9).id(3, 8524328472354132103L);
    entityBuilder.property("entName", 9).id(4, 8744069976443197519L).flags(2048).indexId(2, 8600644229743098544L);
    entityBuilder.property("remoteUpdateTime", 6).id(10, 234218030261997500L);
    entityBuilder.property("lastOpenTime", 6).id(19, 8082769638026423522L);
    // A to-one link to Icon, stored as an indexed iconObjectId property.
    entityBuilder.property("iconObjectId", "Icon", "iconObject", 11).id(18, 5625495038707702231L).flags(1544).indexId(15, 1829999808961803005L);
    // A many-to-many relation to TagInfo (entity 2), matching the UID given in defineTagInfo.
    entityBuilder.relation("tags", 1, 2865727318432245306L, 2, 6037295419615537729L);
    entityBuilder.entityDone();
  }

  public static void defineAppWidgetInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AppWidgetInfo");
    entityBuilder.id(9, 8101072714931544309L).lastPropertyId(1, 760823968628975841L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 760823968628975841L).flags(1);
    entityBuilder.entityDone();
  }

  public static void defineDeepLinkItem(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DeepLinkItem");
    entityBuilder.id(4, 8693413960593167499L).lastPropertyId(20, 5092119806717006874L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 3519031879737679973L).flags(1);
    entityBuilder.property("remoteId", 6).id(19, 4607622245228913787L);
    entityBuilder.property("openCount", 6).id(2, 5421425032883913801L);
    entityBuilder.property("scheme", 9).id(4, 2283156092774460301L);
    entityBuilder.property("pkgName", 9).id(5, 832176889726164351L).flags(2048).indexId(11, 2028510550700235977L);
    entityBuilder.property("clsName", 9).id(6, 1860529423975325626L);
    entityBuilder.property("fromRemote", 1).id(9, 5243997333846951236L);
    entityBuilder.property("searchable", 1).id(10, 3338252742757497572L);
    entityBuilder.property("action", 9).id(14, 7458749263942465276L);
    entityBuilder.property("flags", 9).id(15, 558421095858657204L);
    entityBuilder.property("storeBeanJson", 9).id(16, 6615886591139745583L);
    entityBuilder.property("lastOpenTime", 6).id(17, 1602936384039046899L);
    entityBuilder.property("needSync", 1).id(20, 5092119806717006874L);
    entityBuilder.property("extras", 9).id(18, 9045721302545417247L).flags(2);
    entityBuilder.property("iconObjectId", "Icon", "iconObject", 11).id(13, 5785890499048050851L).flags(1544).indexId(14, 2926491960397298682L);
    // Relation 2 is the highest relation ID and matches the lastRelationId UID.
    entityBuilder.relation("tags", 2, 3861450339282695193L, 2, 6037295419615537729L);
    entityBuilder.entityDone();
  }

  public static void defineIcon(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Icon");
    entityBuilder.id(5, 6360148863302323349L).lastPropertyId(9, 3220092955188415309L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 4637481197099104441L).flags(1);
    entityBuilder.property("defaultIndex", 5).id(2, 3835053560525749533L);
    entityBuilder.property("localPath", 9).id(3, 5602909551190659837L);
    entityBuilder.property("remotePath", 9).id(4, 5245738805379680555L);
    entityBuilder.property("component", 9).id(8, 1725291304944324408L);
    entityBuilder.property("packageName", 9).id(9, 3220092955188415309L);
    entityBuilder.entityDone();
  }

  public static void definePanelTheme(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PanelTheme");
    entityBuilder.id(3, 3464581265894844278L).lastPropertyId(31, 6154912486068991411L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 5822997373409070704L).flags(1);
    entityBuilder.property("name", 9).id(2, 6660387380919255026L);
    entityBuilder.property("type", 5).id(3, 7112891403146093416L);
    entityBuilder.property("version", 5).id(4, 2781378846480169580L);
    entityBuilder.property("textIconColor", 5).id(20, 2738220921552422713L);
    entityBuilder.property("backgroundColors", 9).id(12, 8162621412386791419L).flags(2);
    entityBuilder.property("backgroundOrientation", 9).id(13, 8527666829647267130L);
    entityBuilder.property("backgroundAlpha", 7).id(23, 1802612020633321631L);
    entityBuilder.property("backgroundPath", 9).id(14, 801457237388091252L);
    entityBuilder.property("backgroundRemotePath", 9).id(22, 874208622870321384L);
    entityBuilder.property("backgroundCoverColors", 9).id(17, 1181367929146504377L).flags(2);
    entityBuilder.property("backgroundCoverOrientation", 9).id(18, 3027405164609153434L);
    entityBuilder.property("hasShadow", 1).id(29, 8955613939547016311L);
    entityBuilder.property("shadowLimit", 5).id(30, 3140544013632813379L);
    entityBuilder.property("shadowColor", 5).id(31, 6154912486068991411L);
    entityBuilder.entityDone();
  }

  public static void defineSearchEngine(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SearchEngine");
    // Unlike the other entities, neither SearchEngine nor TagBean sets entity flags.
    entityBuilder.id(10, 795226323771764049L).lastPropertyId(5, 8331329730666371511L);
    entityBuilder.property("id", 6).id(1, 8361783076587118331L).flags(1);
    entityBuilder.property("engineName", 9).id(2, 8219349059484043547L);
    entityBuilder.property("engineUrl", 9).id(3, 7476957023275415600L);
    entityBuilder.property("engineIcon", 9).id(4, 2618035266004879339L);
    entityBuilder.property("isDefault", 1).id(5, 8331329730666371511L);
    entityBuilder.entityDone();
  }

  public static void defineTagBean(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagBean");
    entityBuilder.id(8, 8623181833204568910L).lastPropertyId(5, 1090452554330929944L);
    entityBuilder.property("id", 6).id(1, 4743681602609629586L).flags(1);
    // Index 19 is the highest index ID and matches the lastIndexId UID.
    entityBuilder.property("name", 9).id(2, 2422629582951011196L).flags(2048).indexId(19, 486270456686136121L);
    entityBuilder.property("pinyin", 9).id(3, 8579826494355633195L);
    entityBuilder.property("enable", 1).id(4, 2214727789155401930L);
    entityBuilder.property("local", 1).id(5, 1090452554330929944L);
    entityBuilder.entityDone();
  }

  public static void defineTagInfo(ModelBuilder modelBuilder) {
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("TagInfo");
    entityBuilder.id(2, 6037295419615537729L).lastPropertyId(10, 1147941133425476530L);
    entityBuilder.flags(1);
    entityBuilder.property("id", 6).id(1, 638393759428072663L).flags(1);
    entityBuilder.property("type", 5).id(2, 2053964809825947766L);
    entityBuilder.property("name", 9).id(3, 2556612465668261064L);
    entityBuilder.property("pinyinsOriginal", 9).id(7, 373554732356811715L);
    entityBuilder.property("pinyins", 9).id(4, 2403544558577195012L);
    entityBuilder.property("pinyinsInitals", 9).id(6, 2803563308637918622L);
    entityBuilder.property("pinyinsT9Original", 9).id(10, 1147941133425476530L);
    entityBuilder.property("pinyinsT9", 9).id(8, 3891256265411152878L);
    entityBuilder.property("pinyinsT9Initals", 9).id(9, 4586130789807941935L);
    entityBuilder.property("enable", 1).id(5, 2237741896197169204L);
    entityBuilder.entityDone();
  }

  /**
   * Every entity defined in buildModel needs its matching entity-info instance registered here.
   */
  public static BoxStoreBuilder createBoxStoreBuilder() {
    byte[] modelBytes = buildModel();
    BoxStoreBuilder boxStoreBuilder = new BoxStoreBuilder(modelBytes);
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
