package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * ARouter route table in the form arouter-compiler 1.5 writes it (no annotation processor runs in
 * this build: written from the @Route and @Autowired annotations of the compiled classes).
 */
public class ARouter$$Group$$music implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/music/activity/collections", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.profile.collection.CollectionsActivity.class, "/music/activity/collections", "music", null, -1, 1));
    atlas.put("/music/activity/hifi/albums", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.hifi.HifiAlbumListActivity.class, "/music/activity/hifi/albums", "music", new java.util.HashMap<String, Integer>(){{put("id", 8); put("menuType", 8); put("title", 8); }}, -1, 1));
    atlas.put("/music/activity/hifi/artist", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.hifi.HifiArtistActivity.class, "/music/activity/hifi/artist", "music", null, -1, 1));
    atlas.put("/music/activity/hifi/artist/albums", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.hifi.HifiArtistDetailActivity.class, "/music/activity/hifi/artist/albums", "music", new java.util.HashMap<String, Integer>(){{put("coverUrl", 8); put("id", 8); put("title", 8); put("type", 8); }}, -1, 1));
    atlas.put("/music/activity/hifi/category", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.hifi.HifiCategoryActivity.class, "/music/activity/hifi/category", "music", null, -1, 1));
    atlas.put("/music/activity/hifi/songs", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.hifi.HifiSongListActivity.class, "/music/activity/hifi/songs", "music", new java.util.HashMap<String, Integer>(){{put("coverUrl", 8); put("id", 8); put("title", 8); put("type", 8); }}, -1, 1));
    atlas.put("/music/activity/session", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.music.MediaSessionActivity.class, "/music/activity/session", "music", null, -1, 1));
    atlas.put("/music/activity/songs", RouteMeta.build(RouteType.ACTIVITY, com.quavador.dev.assistant.ui.entertainment.SongListActivity.class, "/music/activity/songs", "music", new java.util.HashMap<String, Integer>(){{put("coverUrl", 8); put("folderId", 8); put("folderType", 3); put("title", 8); }}, -1, 1));
  }
}
