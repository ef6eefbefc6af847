package app.mapper

import intro2.Intro
import introduction.Introduction

/**
 * @see [Intro, Introduction]
 */
fun Intro.toEntity(): Introduction = Introduction(title, description, imageUrl = image)
