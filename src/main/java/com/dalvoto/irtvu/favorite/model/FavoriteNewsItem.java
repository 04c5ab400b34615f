package com.dalvoto.irtvu.favorite.model;

import com.dalvoto.irtvu.news.model.NewsItem;

/**
 * One favourite news entry. It is a news item with the very same JSON keys, because the favourites
 * list hands it to the details screen as JSON that is read back as a NewsItem.
 */
public class FavoriteNewsItem extends NewsItem {
}
