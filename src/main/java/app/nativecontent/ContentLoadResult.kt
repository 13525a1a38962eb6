package app.nativecontent

import app.page.PageRequest

/** Content a native handler loaded for a request: the page it stands for and the content. */
class ContentLoadResult(val target: PageRequest, val content: Any?)
