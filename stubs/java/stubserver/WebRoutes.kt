// Stand-in for the backend's web pages (the welfare page the home tab and the in-app browser load).
package stubserver

/** Serves the pages under stubserver/web/ as HTML: "/bonus" is web/bonus.html. */
class WebRoutes : Routes {
    override fun handle(request: Request): Response? {
        val page = WebRoutes::class.java.getResourceAsStream("/stubserver/web${request.path}.html") ?: return null
        return Response(200, "text/html; charset=utf-8", page.use { it.readBytes() })
    }
}
