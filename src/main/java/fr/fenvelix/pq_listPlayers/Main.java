package fr.fenvelix.pq_listPlayers;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	@Override
	public void onEnable() {
		// on prepare les donnée si besoin
		config_load_create(false);

		Bukkit.getPluginManager().registerEvents(this, this);
	}
	// fonction de création des language pour prise en charge des entrées du config.yml
	public void config_load_create(boolean gettout) {
		// When gettout is true, the file is reread from disk first, so defaults are only added for
		// keys still absent after the reload.
		if(gettout)reloadConfig();
		// on appel plusieur teste et si on utilise les valeurs par défault pour rapelé les données
		if((test_or_set_config("lang.list.ya", "Nombre de joueurs en ligne : ",0,false,1)
				+test_or_set_config("lang.list.pseudos", "§2Pseudos en ligne : ",0,false,1)
				+test_or_set_config("lang.list.unfind", "§6joueur non trouvé",0,false,1)
				+test_or_set_config("lang.list.nomany", "§4/bann [pseudo] [durée] [j/h/m/s]",0,false,1)
				+test_or_set_config("lang.list.noaccess", "§4Vous n'avez pas acces à cette commande",0,false,1))>0)
		{
			//on la transcris si on l'altère
			saveConfig();
			System.out.print("[pq_listPlayers] yml edited");
		}
	}
	// un genrateur de bout de teste et de valeur de départ pour le fichier de sauvegarde
	public int test_or_set_config(String name, String dvs,int dvi,boolean dvb,int typevalue)
	{
		// Returns 1 only when a default is written, so the sum in config_load_create counts the
		// added keys and triggers saveConfig only if it is above zero. typevalue 1 stores dvs, 2
		// dvi, 3 dvb, anything else "error".
		if(getConfig().get(name)==null)
		{
			getConfig().set(name, (typevalue==1?dvs:
				typevalue==2?dvi:typevalue==3?dvb:"error"));
			return 1;
		}
		return 0;
	}


	//reservé pour le boutval txt de la commande list
	String txt = "";
	//teste bool pour determiner s'il y a un joueur de ce nom actuelement connecté
	boolean tempbool = false;
	//via le code ion se rend compte d'une éxecution de commande et via les if on lui donne ça destination
	@Override
	public boolean onCommand(CommandSender sender, Command commande, String label, String[] args) {
		if(commande.getName().equals("pq_listPlayers"))
		{
			sender.sendMessage("Commandes privé: list*");
		}
		else if(commande.getName().equals("list"))//[permission] list
		{
			if(sender.hasPermission("list"))
			{
				// txt and tempbool are fields because the forEach lambdas below cannot assign a
				// local variable.
				txt = getConfig().getString("lang.list.pseudos");
				Bukkit.getOnlinePlayers().forEach(o ->
				{
					// si ça rentre dans l'affichage chat
					if(txt.length()+o.getName().length()<120){
						txt=txt+" "+o.getName();
					}
					else 
					{// sinon on envoie le message puis on prepaire la suité
						sender.sendMessage(txt);
						txt = o.getName();
					}
				});
				sender.sendMessage(txt);
			}
			else
			{
				sender.sendMessage(getConfig().getString("lang.list.noaccess"));
			}

		}
		else if(commande.getName().equals("bann"))//[permission] bann
		{
			if(sender.hasPermission("bann"))
			{
				if (args.length > 2 && args[1].matches("-?\\d+")) 
				{
					tempbool = true;// retiré le true pour notifier qu'il y a bien un joueur
					Bukkit.getOnlinePlayers().forEach(o ->
					{
						if (o.getName().equals(args[0])) //cherche l'indice dans les co
						{
							// The ban end is stored as absolute epoch milliseconds under the
							// player's UUID. Any unit other than j, h or m counts as seconds.
							long time = System.currentTimeMillis();
							if (args[2].equals("j")) 
							{
								// Multiplying by a long literal keeps the product in long: 30 j
								// gives 2,592,000,000 ms, above the int maximum.
								time = time + (Integer.parseInt(args[1])*86400000L);
							} 
							else if (args[2].equals("h")) 
							{

								time = time + (Integer.parseInt(args[1])*3600000L);
							} 
							else if (args[2].equals("m")) 
							{

								time = time + (Integer.parseInt(args[1])*60000L);
							} 
							else
							{

								time = time + (Integer.parseInt(args[1])*1000L);
							}
							getConfig().set("bannis."+o.getUniqueId(), time);
							saveConfig();
							o.kickPlayer("expulsé pendant "+args[1]+args[2]);
							tempbool = false;// a la var temp de la classe Main pour la test dans le if qui suit
						}
					});
					if(tempbool)
					{
						sender.sendMessage(getConfig().getString("lang.list.unfind"));
					}
				} 
				else 
				{
					sender.sendMessage(getConfig().getString("lang.list.nomany"));
				}
			}
			else
			{
				sender.sendMessage(getConfig().getString("lang.list.noaccess"));
			}
		}
		// Returning true always keeps Bukkit from printing the command usage.
		return true;
	}
	@EventHandler
	public void onPlayerCo(PlayerLoginEvent event) 
	{
		//si le joueur existe en berlue
		if(getConfig().getString("bannis."+event.getPlayer().getUniqueId())!=null)
		{
			//si la durée de l'expulsion est plus grande que le temps actuel
			if(getConfig().getLong("bannis."+event.getPlayer().getUniqueId())>System.currentTimeMillis())
			{
				// temps restant en secondes
			long time = (getConfig().getLong("bannis."+event.getPlayer().getUniqueId())-System.currentTimeMillis())/1000;
				if(time<60)
				{
					event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "Reviens dans "+time+" secondes");
				}
				else if(time<3600)
				{
					event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "Reviens dans "+(time/60)+" minutes");
				}
				else if(time<86400)
				{
					event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "Reviens dans "+(time/3600)+" heures");
				}
				else
				{
					event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "Reviens dans "+(time/86400)+" jours");
				}
			}
		}
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		System.out.println("co ok");
		// pour chaucun joueur
		Bukkit.getOnlinePlayers().forEach(o ->
		{
			//jou le son 
			o.playSound(o.getLocation(), Sound.ENTITY_CAT_PURR, 1f, 0);
			o.playSound(o.getLocation(), Sound.ENTITY_CAT_PURR, 1f, 0);
		});
	}
}
