package app.di

import kotlinx.coroutines.flow.Flow

/** The site's toolbar colour as the login tab takes it (the theme's navbar background). */
class ContentIdFlow(colors: Flow<Int>) : Flow<Int> by colors
