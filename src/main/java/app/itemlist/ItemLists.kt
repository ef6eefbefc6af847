package app.itemlist

import app.mapper.toEntity
import introduction.Introduction
import intro2.Intro

/** Maps each intro item in order to its introduction slide; an empty list gives an empty result. */
fun toItemList(list: List<Any>): List<Introduction> = list.map { (it as Intro).toEntity() }
