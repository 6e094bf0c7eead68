package com.normelor.iptv.ui.vod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.normelor.iptv.R
import com.normelor.iptv.data.model.VodStream
import com.normelor.iptv.data.model.XtreamCredentials
import com.normelor.iptv.data.repository.XtreamRepository
import com.normelor.iptv.databinding.ActivityMovieDetailBinding
import com.normelor.iptv.databinding.ActivityMovieDetailNebulaBinding
import com.normelor.iptv.utils.PlayerLauncher
import com.normelor.iptv.utils.ThemeManager
import kotlinx.coroutines.launch

/**
 * A movie's page: poster, title, rating, and the server's details (year and genre, plot, cast,
 * director), with the caller's values standing in until and unless the details load. Play opens
 * the player.
 */
class MovieDetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMovieDetailBinding
    private val xtream = XtreamRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        ThemeManager.load(this)
        binding = if (ThemeManager.current == ThemeManager.AppTheme.NEBULA)
            ActivityMovieDetailBinding.bind(ActivityMovieDetailNebulaBinding.inflate(layoutInflater).root)
        else ActivityMovieDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val id = intent.getIntExtra("detail_stream_id", 0)
        val name = intent.getStringExtra("detail_stream_name").orEmpty()
        val icon = intent.getStringExtra("detail_stream_icon").orEmpty()
        val ext = intent.getStringExtra("detail_container_ext")?.ifBlank { null } ?: "mp4"
        val server = intent.getStringExtra("detail_server_url").orEmpty()
        val user = intent.getStringExtra("detail_username").orEmpty()
        val pass = intent.getStringExtra("detail_password").orEmpty()

        binding.btnFav.visibility = View.GONE
        binding.btnSubs.visibility = View.GONE
        binding.btnBack.setOnClickListener { finish() }
        binding.btnPlay.setOnClickListener {
            PlayerLauncher.launch(this, xtream.buildVodUrl(server, user, pass, id, ext), binding.tvTitle.text.toString(),
                streamId = id, isLive = false, favId = "movie_$id", imageUrl = icon)
        }
        binding.tvTitle.text = name
        showRating(intent.getStringExtra("detail_rating").orEmpty())
        showPoster(icon)
        listOf(binding.tvPlotLabel to binding.tvPlot, binding.tvCastLabel to binding.tvCast, binding.tvDirectorLabel to binding.tvDirector)
            .forEach { (label, text) -> show(label, text, "") }
        binding.btnPlay.requestFocus()

        binding.infoLoading.visibility = View.VISIBLE
        lifecycleScope.launch {
            val info = xtream.getVodInfo(server, user, pass, id).getOrNull()?.info
            binding.infoLoading.visibility = View.GONE
            if (info == null) return@launch
            info.name?.takeIf { it.isNotBlank() }?.let { binding.tvTitle.text = it }
            binding.tvMeta.text = listOfNotNull(info.releaseDate?.take(4)?.takeIf { it.length == 4 }, info.genre?.takeIf { it.isNotBlank() })
                .joinToString("  ·  ")
            info.rating?.takeIf { it.isNotBlank() }?.let { showRating(it) }
            show(binding.tvPlotLabel, binding.tvPlot, info.plot?.takeIf { it.isNotBlank() } ?: info.description.orEmpty())
            show(binding.tvCastLabel, binding.tvCast, info.cast.orEmpty())
            show(binding.tvDirectorLabel, binding.tvDirector, info.director.orEmpty())
            (info.coverBig?.takeIf { it.isNotBlank() } ?: info.movieImage?.takeIf { it.isNotBlank() })?.let { showPoster(it) }
        }
    }

    private fun showRating(rating: String) {
        val rated = rating.isNotBlank() && rating != "0" && rating != "0.0"
        binding.tvRatingBadge.text = if (rated) "★ $rating" else ""
        binding.tvRatingBadge.visibility = if (rated) View.VISIBLE else View.GONE
    }

    private fun showPoster(url: String) {
        binding.posterLoading.visibility = View.GONE
        Glide.with(this).load(url.ifBlank { null }).placeholder(R.drawable.ic_channel_placeholder)
            .error(R.drawable.ic_channel_placeholder).into(binding.ivPoster)
    }

    companion object {
        /** Opens the page of [movie] on the server of [creds]. */
        fun intent(context: Context, movie: VodStream, creds: XtreamCredentials): Intent =
            Intent(context, MovieDetailActivity::class.java)
                .putExtra("detail_stream_id", movie.streamId)
                .putExtra("detail_stream_name", movie.name)
                .putExtra("detail_stream_icon", movie.streamIcon.orEmpty())
                .putExtra("detail_container_ext", movie.containerExtension ?: "mp4")
                .putExtra("detail_rating", movie.rating.orEmpty())
                .putExtra("detail_server_url", creds.serverUrl)
                .putExtra("detail_username", creds.username)
                .putExtra("detail_password", creds.password)
    }

    private fun show(label: TextView, text: TextView, value: String) {
        text.text = value
        label.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        text.visibility = label.visibility
    }
}
